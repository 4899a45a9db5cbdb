/*
 * FrameLayout with no added behaviour; the one-argument constructor passes null attributes to the
 * two-argument one.
 */
package app.selravio.locker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DragTopLayout extends FrameLayout {
    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
