package unnamed;

/**
 * One JS engine load: state 0 while pending, 1 once it holds its engine.
 */
public class sk0 {
    private final Object lock = new Object();
    private int state;
    private nj0 engine;

    public final int a() {
        synchronized (this.lock) {
            return this.state;
        }
    }

    public final void e(final nj0 engine) {
        synchronized (this.lock) {
            this.engine = engine;
            this.state = 1;
        }
    }
}
