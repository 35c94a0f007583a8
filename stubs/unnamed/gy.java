package unnamed;

/** Stand-in for the Google Mobile Ads banner size. */
public class gy {
    public static final gy g = new gy(320, 50);

    public final int width;
    public final int height;

    public gy(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
