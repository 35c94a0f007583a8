/*
 * An interface with no methods, used only as a type, for example as the return type in sh3.
 */
package unnamed;

public interface uh3 {
}
