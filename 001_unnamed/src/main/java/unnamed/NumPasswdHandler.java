/*
 * Runs the number-password screen's state machine for message 1, which the text watcher sends once
 * the fourth digit is filled. The title text serves as the current step. In old-password mode the
 * entry is hashed and compared with the stored hash. Otherwise the first entry is kept, and the
 * next entry must equal it before it is saved. Each outcome shows in the title, and every path
 * except the old-password one clears the four digit fields and the password field afterward.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.selravio.locker.activity.SetNumPasswdActivity;
import app.selravio.locker.activity.SetPasswdActivity;
import app.selravio.locker.applocker.R;

public class NumPasswdHandler extends Handler {
  final SetNumPasswdActivity activity;

  public NumPasswdHandler(SetNumPasswdActivity activity) {
    super();
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        // Old-password mode acts only when the title shows the old-password prompt or the
        // old-password mismatch text; any other title leaves the entry untouched.
        if(SetNumPasswdActivity.isCheckingOldPasswd(activity)) {
          if(SetNumPasswdActivity.getTitleView(activity).getText().equals(activity.getApplicationContext().getString(R.string.passwd_screen_old_pwd_title)) || SetNumPasswdActivity.getTitleView(activity).getText().equals(activity.getApplicationContext().getString(R.string.passwd_old_pwd_donot_match))) {
            SetNumPasswdActivity.setFirstPasswd(activity, SetNumPasswdActivity.getPasswdView(activity).getText().toString());
            // The old password is stored as a hash, so the typed digits go through
            // PasswordHasher.hash before the comparison; a match opens SetPasswdActivity and
            // closes this screen.
            if(PasswordHasher.hash(SetNumPasswdActivity.getFirstPasswd(activity)).equals(SetNumPasswdActivity.getOldPasswd(activity))) {
              Intent intent = new Intent(activity.getApplicationContext(), SetPasswdActivity.class);
              activity.startActivity(intent);
              activity.finish();
            } else {
              SetNumPasswdActivity.getTitleView(activity).setText(activity.getApplicationContext().getString(R.string.passwd_old_pwd_donot_match));
              SetNumPasswdActivity.getTitleView(activity).startAnimation(SetNumPasswdActivity.getShakeAnimation(activity));
              // Forgets the rejected entry so the next attempt starts fresh.
              SetNumPasswdActivity.setFirstPasswd(activity, "");
            }
          }
          // Returns before the clearing step at the end, so this mode does not reset the digit
          // fields here.
          return;
        } else if(SetNumPasswdActivity.getTitleView(activity).getText().equals(activity.getApplicationContext().getString(R.string.passwd_screen_title))) {
          // First step: while the title still shows the initial prompt, this entry becomes the
          // first password and the title switches to the confirm prompt.
          SetNumPasswdActivity.setFirstPasswd(activity, SetNumPasswdActivity.getPasswdView(activity).getText().toString());
          SetNumPasswdActivity.getTitleView(activity).setText(activity.getApplicationContext().getString(R.string.please_confirm_passwd));
        } else if(SetNumPasswdActivity.getTitleView(activity).getText().equals(activity.getApplicationContext().getString(R.string.please_confirm_passwd)) || SetNumPasswdActivity.getTitleView(activity).getText().equals(activity.getApplicationContext().getString(R.string.passwd_donot_match))) {
          // Confirm step, also reached after a mismatch. firstPasswd is not reset on a mismatch,
          // so a retry is compared with the same first entry: 1234 then 1243 fails, and a
          // following 1234 succeeds.
          SetNumPasswdActivity.setSecondPasswd(activity, SetNumPasswdActivity.getPasswdView(activity).getText().toString());
          if(SetNumPasswdActivity.getSecondPasswd(activity).equals(SetNumPasswdActivity.getFirstPasswd(activity))) {
            // Saves the confirmed password and shows a dialog whose action sends the password
            // through the activity's feedback intent, labelled as sending to email.
            activity.settings.savePasswd(SetNumPasswdActivity.getSecondPasswd(activity));
            PermissionHelper.showDialog(activity, R.string.passwd_set_success, R.string.send_to_email, activity.buildFeedbackIntent(SetNumPasswdActivity.getSecondPasswd(activity)), activity.getString(R.string.send_to_email), null);
          } else {
            SetNumPasswdActivity.getTitleView(activity).setText(activity.getApplicationContext().getString(R.string.passwd_donot_match));
            SetNumPasswdActivity.getTitleView(activity).startAnimation(SetNumPasswdActivity.getShakeAnimation(activity));
          }
        }
        // Empties all four digit boxes and the password field so that the next four digits start a
        // new step.
        SetNumPasswdActivity.getDigitView1(activity).setText("");
        SetNumPasswdActivity.getDigitView2(activity).setText("");
        SetNumPasswdActivity.getDigitView3(activity).setText("");
        SetNumPasswdActivity.getDigitView4(activity).setText("");
        SetNumPasswdActivity.getPasswdView(activity).setText("");
        return;
      default:
    }
  }
}
