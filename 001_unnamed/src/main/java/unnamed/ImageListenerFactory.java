/*
 * Wraps an ImageView in a Volley listener that sets the fetched bitmap on it.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

public class ImageListenerFactory {

    public static ImageLoader.ImageListener createListener(ImageView imageView) {
        return new ImageViewResponseListener(imageView);
    }

}
