package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.activity.SetNumPasswdActivity;
import app.selravio.locker.applocker.R;
import app.selravio.locker.views.MenuView;

/**
 * The menu's two switches and their rows. Locker: turns the lock on or off, swaps the image and
 * starts or stops the lock service. Password: opens the PIN setup (with a PIN set, the old PIN is
 * asked first, as in the preview).
 */
public class SwitchClickListener implements View.OnClickListener {
    final MenuView view;
    final ImageView lockSwitch;

    public SwitchClickListener(MenuView view, ImageView lockSwitch) {
        this.view = view;
        this.lockSwitch = lockSwitch;
    }

    @Override
    public void onClick(View v) {
        Activity activity = MenuView.getActivity(view);
        LockerSettings settings = MenuView.getLockPrefs(view);
        int id = v.getId();
        if (id == R.id.locker_switch || id == R.id.locker_switch_ll) {
            boolean enabled = !settings.isLockerEnabled();
            settings.setLockerEnabled(enabled);
            lockSwitch.setImageResource(enabled ? R.drawable.switch_on : R.drawable.switch_off);
            ((PreviewActivity2) activity).setLockService(enabled);
        } else if (id == R.id.passswd_switch || id == R.id.pwd_switch_ll) {
            Intent intent = new Intent(activity, SetNumPasswdActivity.class);
            if (settings.isLockPasswordEnabled()) {
                intent.putExtra("LOCK_NUMBER_HAVE_SET", 1);
            }
            activity.startActivity(intent);
        }
    }
}
