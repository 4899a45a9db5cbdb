package unnamed;

import android.view.View;

import app.selravio.locker.views.MenuView;

public class AboutDialogListener implements View.OnClickListener {
    final MenuView view;
    final ExitConfirmDialog dialog;

    public AboutDialogListener(MenuView view, ExitConfirmDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
