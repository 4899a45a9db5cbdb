package unnamed;

import android.view.View;

import app.selravio.locker.views.MenuView;

public class AboutDialogListener implements View.OnClickListener {
    final MenuView view;
    final TwoButtonDialog dialog;

    public AboutDialogListener(MenuView view, TwoButtonDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
