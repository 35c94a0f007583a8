package unnamed;

/**
 * A player that can be released and given a listener for play clicks.
 */
public interface PlayerFragment {

    void release();

    void setPlayerListener(PlayerListener listener);
}
