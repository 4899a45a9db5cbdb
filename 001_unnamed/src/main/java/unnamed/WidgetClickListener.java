package unnamed;

import android.view.View;

import app.selravio.locker.views.ClassicLockScreenView;

/**
 * A tap on the theme's widget on the lock screen goes to the lock view's own click handler.
 */
public class WidgetClickListener implements View.OnClickListener {
    final ClassicLockScreenView view;

    public WidgetClickListener(ClassicLockScreenView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.onClick(v);
    }
}
