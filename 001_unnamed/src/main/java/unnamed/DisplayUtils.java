/*
 * Converts between dp, sp and pixels and tests screen density and height, all from one
 * DisplayMetrics taken from the app's resources when the class first loads, so the app instance
 * must exist by then.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.selravio.locker.LockerApp;

public class DisplayUtils {

    private static DisplayMetrics displayMetrics = LockerApp.getInstance().getResources()
            .getDisplayMetrics();

    /**
     * Codes 6 and 7 lie outside TypedValue's units and mean pixels to dp and pixels to sp; any
     * other unit gives 0.
     */
    private static float convertUnit(int unit, float value, DisplayMetrics displayMetrics) {
        float result;
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP: {
                result = TypedValue.applyDimension(unit, value, displayMetrics);
                break;
            }
            case 6: { // px to dp
                result = value / displayMetrics.density;
                break;
            }
            case 7: { // px to sp
                result = value / displayMetrics.scaledDensity;
                break;
            }
            default: {
                result = 0;
                break;
            }
        }
        return result;
    }

    /**
     * The float is cast, so the fraction drops: at density 1.5, 5dp gives 7.5 and returns 7.
     */
    public static int dpToPx(float value) {
        return (int) convertUnit(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
    }

    public static int spToPx(float value) {
        return (int) convertUnit(TypedValue.COMPLEX_UNIT_SP, value, displayMetrics);
    }

    public static int pxToSp(float value) {
        return (int) convertUnit(7, value, displayMetrics);
    }

    public static boolean isHdpi() {
        return displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH;
    }

    /** A screen less than 640dp high (the guide's cover items then shrink). */
    public static boolean isSmallScreen() {
        // E.g. 1280 pixels at density 2.0 is exactly 640dp, which does not count as small.
        return displayMetrics.heightPixels / displayMetrics.density < 640;
    }
}
