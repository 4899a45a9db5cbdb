package unnamed;

import android.view.View;

import app.selravio.locker.views.MenuView;

/** "OK" in the menu's rate dialog: the store page of this app opens. */
public class RateClickListener implements View.OnClickListener {
    final MenuView view;
    final ImageDialog dialog;

    public RateClickListener(MenuView view, ImageDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        IntentHelper.openMarketApp("app.selravio.locker.applocker");
    }
}
