/*
 * Reports the outcome of an operation: either a typed result or an error message.
 */
package unnamed;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String error);
}
