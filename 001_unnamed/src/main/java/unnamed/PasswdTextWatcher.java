/*
 * Watches one of the number-password screen's text fields and refreshes the screen's input state
 * after every change. When the watched field is the password field and the fourth digit box holds
 * text, it first sends message 1 to the screen's handler, which checks the entry.
 */
package unnamed;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.selravio.locker.activity.SetNumPasswdActivity;

public class PasswdTextWatcher implements TextWatcher {

    final SetNumPasswdActivity activity;
    private EditText editText;

    public PasswdTextWatcher(SetNumPasswdActivity activity, EditText editText) {
        super();
        this.activity = activity;
        this.editText = editText;
    }

    public void afterTextChanged(Editable editable) {
        Message message;
        // Only the watcher bound to the password field triggers the check, and only once the
        // fourth digit box has at least one character.
        if ((this.editText == SetNumPasswdActivity.getPasswdView(this.activity)) && ((SetNumPasswdActivity.getDigitView4(this.activity).getText()) != null) && (SetNumPasswdActivity.getDigitView4(this.activity).getText().toString().length() >= 1)) {
            message = SetNumPasswdActivity.getHandler(this.activity).obtainMessage();
            message.what = 1;
            SetNumPasswdActivity.getHandler(this.activity).sendMessage(message);
        }
        SetNumPasswdActivity.refreshInputState(this.activity);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
