package unnamed;

/** Stand-in for the Google Mobile Ads ad request and its builder. */
public class fy {

    public static class a {
        public fy d() {
            return new fy();
        }
    }
}
