package unnamed;

import java.util.Map;

/**
 * Handles a message sent to a target, with the message's parameters.
 */
public interface MessageHandler<T> {
    /**
     * params carries the message's named parameters, all as strings.
     */
    void handle(T target, Map<String, String> params);
}
