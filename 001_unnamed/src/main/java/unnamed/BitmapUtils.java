package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's shared preview cache, and decoding images down to the size they are shown at.
 */
public class BitmapUtils {

    private static BitmapCache sCache;

    public static synchronized BitmapCache getSharedCache() {
        if (sCache == null) {
            sCache = new BitmapCache();
        }
        return sCache;
    }

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static void release(Bitmap bitmap) {
        if (isValid(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * Returns null when the file cannot be read or decoded.
     */
    public static Bitmap decodeFile(File file, int width, int height, boolean fullColor) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return decodeSampledBitmap(in, width, height, fullColor);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Decodes the stream at the largest power-of-two reduction that still covers width x height;
     * {@code fullColor} false decodes to RGB 565, half the memory. Returns null when the data is no
     * image.
     */
    public static Bitmap decodeSampledBitmap(InputStream in, int width, int height,
            boolean fullColor) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        IoUtils.copy(in, bytes);
        byte[] data = bytes.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = fullColor ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
