package unnamed;

/** Stand-in for the Google Mobile Ads native ad options and their builder. */
public class cz {
    public final uy videoOptions;

    cz(uy videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a {
        private uy videoOptions;

        public a f(uy options) {
            videoOptions = options;
            return this;
        }

        public cz a() {
            return new cz(videoOptions);
        }
    }
}
