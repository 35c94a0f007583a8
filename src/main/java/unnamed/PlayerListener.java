/*
 * Told when the player's play control is clicked.
 */
package unnamed;

public interface PlayerListener {

    void onPlayClicked();
}
