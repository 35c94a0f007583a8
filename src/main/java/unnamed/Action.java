package unnamed;

/**
 * A piece of work to run.
 */
public interface Action {
    /**
     * Takes no input and returns nothing. Any result must go through shared state.
     */
    void run();
}
