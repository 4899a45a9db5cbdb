package unnamed;

import android.os.Build;
import android.view.View;

class ViewLayoutUtils {

    /** The view's resolved layout direction; left-to-right before Android 4.2. */
    static int getLayoutDirection(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return view.getLayoutDirection();
        }
        return View.LAYOUT_DIRECTION_LTR;
    }
}
