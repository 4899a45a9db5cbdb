package unnamed;

/**
 * Told, on the UI thread, how an image load went. onResponse comes first at once, with a null
 * bitmap unless the image was in memory, and again when the image has arrived.
 */
public interface ImageCallback {
    void onResponse(ImageResponse response, boolean immediate);

    void onErrorResponse(RequestError error);
}
