package unnamed;

import android.widget.ImageView;

/**
 * Listener for image fetching.
 */
final class ImageViewResponseListener implements ImageCallback {

    final ImageView imageView;

    ImageViewResponseListener(ImageView view) {
        imageView = view;
    }

    /**
     * Errors are ignored, and the view keeps whatever image it already had.
     */
    @Override
    public void onErrorResponse(RequestError error) {
    }

    @Override
    public void onResponse(ImageResponse response, boolean immediate) {
        if (response.getBitmap() != null) {
            Object tag = response.getUrl();
            // Only a response whose tag equals the view's current tag replaces the image. A view
            // re-tagged since the request ignores it.
            if (tag.equals(imageView.getTag())) {
                imageView.setImageBitmap(response.getBitmap());
            }
        }
    }
}
