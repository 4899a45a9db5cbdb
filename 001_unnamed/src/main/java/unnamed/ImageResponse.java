package unnamed;

import android.graphics.Bitmap;

/** An image load's answer: the bitmap (null until it has arrived) and the address it came from. */
public class ImageResponse {
    private final Bitmap bitmap;
    private final String url;

    ImageResponse(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The requested address, also the key the app caches the image under. */
    public String getUrl() {
        return url;
    }
}
