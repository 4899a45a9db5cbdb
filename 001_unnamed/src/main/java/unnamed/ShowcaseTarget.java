package unnamed;

import android.view.View;

/** The view a ShowcaseView points at. */
public class ShowcaseTarget {
    private final View targetView;

    public ShowcaseTarget(View targetView) {
        this.targetView = targetView;
    }

    public View getTargetView() {
        return targetView;
    }
}
