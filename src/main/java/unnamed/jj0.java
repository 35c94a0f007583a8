package unnamed;

/**
 * Host of a JS bridge; receives the messages the page sends.
 */
public interface jj0 {
    void j(String message);
}
