package unnamed;

/** Stand-in for the Google Mobile Ads ad listener: closed, failed to load, loaded, opened. */
public abstract class dy {
    public void C() {
    }

    public void D(int errorCode) {
    }

    public void K() {
    }

    public void L() {
    }
}
