package unnamed;

import java.util.Map;

/**
 * Handles a message sent to a target, with the message's parameters.
 */
public interface ch0<T> {
    void a(T target, Map<String, String> params);
}
