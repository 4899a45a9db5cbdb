package unnamed;

import android.view.View;

import app.selravio.locker.views.MenuView;

public class CancelClickListener implements View.OnClickListener {
    final MenuView view;
    final ImageDialog dialog;

    public CancelClickListener(MenuView view, ImageDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
