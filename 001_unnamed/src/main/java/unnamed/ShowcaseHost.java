package unnamed;

import android.view.View;

/** The view a ShowcaseView points at. */
public class ShowcaseHost {
    private final View targetView;

    public ShowcaseHost(View targetView) {
        this.targetView = targetView;
    }

    public View getTargetView() {
        return targetView;
    }
}
