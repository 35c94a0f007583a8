package unnamed;

/** Stand-in for the Google Mobile Ads video options and their builder. */
public class uy {
    public final boolean startMuted;

    uy(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a {
        private boolean startMuted;

        public a b(boolean muted) {
            startMuted = muted;
            return this;
        }

        public uy a() {
            return new uy(startMuted);
        }
    }
}
