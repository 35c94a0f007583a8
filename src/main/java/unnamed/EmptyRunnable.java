package unnamed;

/**
 * A Action implementation that does nothing.
 */
public final class EmptyRunnable implements Action {

    /**
     * Shared instance; it holds no state, so one is enough.
     */
    public static final Action INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
