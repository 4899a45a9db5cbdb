package unnamed;

import android.widget.ImageView;

public class ImageListenerFactory {

    /**
     * Each call returns a new listener bound to the given view.
     */
    public static ImageCallback createListener(ImageView imageView) {
        return new ImageViewResponseListener(imageView);
    }

}
