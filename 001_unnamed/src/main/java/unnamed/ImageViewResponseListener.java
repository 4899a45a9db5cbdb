/*
 * Volley image listener that puts a loaded bitmap into its ImageView; failures are ignored and
 * leave the view as it was.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Listener for image fetching.
 */
final class ImageViewResponseListener implements ImageLoader.ImageListener {

    final ImageView imageView;

    ImageViewResponseListener(ImageView view) {
        imageView = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
        if (response.getBitmap() != null) {
            Object tag = response.getRequestUrl();
            // Only a view still tagged with this request's URL gets the bitmap, so a reused view
            // keeps its newer image.
            if (tag.equals(imageView.getTag())) {
                imageView.setImageBitmap(response.getBitmap());
            }
        }
    }
}
