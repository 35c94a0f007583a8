/*
 * Loads the image at a URL into an ImageView, sized to a height and width that come in that order.
 */
package unnamed;

import android.widget.ImageView;

public interface ThumbnailLoader {

    void loadThumbnail(ImageView imageView, String url, int height, int width);
}
