/*
 * Declares three accessors that return a uh3, an int and a boolean.
 */
package unnamed;

public interface sh3 {
    uh3 c();

    int b();

    boolean a();
}
