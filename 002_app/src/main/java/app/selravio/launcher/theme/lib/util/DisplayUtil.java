/*
 * Converts dp to whole pixels with the shared metrics, which must be assigned before the first
 * call; 1.5 dp at density 1.0 truncates to 1.
 */
package app.selravio.launcher.theme.lib.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtil {

    public static DisplayMetrics metrics;
    
    /**
     * 密度转换像素
     */
    public static  int dpToPx(final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
