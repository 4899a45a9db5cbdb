package unnamed;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.selravio.locker.views.ClassicPasswdLockView;

/**
 * Watches one field of the lock screen's password view. The hidden fifth field receives the whole
 * code after the fourth digit: then message 1 asks the handler to check it. A digit field shows the
 * filled or the empty box as it holds a digit or not.
 */
public class PasswordTextWatcher implements TextWatcher {

    final ClassicPasswdLockView view;
    private EditText editText;

    public PasswordTextWatcher(ClassicPasswdLockView view, EditText editText) {
        super();
        this.view = view;
        this.editText = editText;
    }

    public void afterTextChanged(Editable editable) {
        if (this.editText == ClassicPasswdLockView.getPasswdView(this.view)) {
            if ((ClassicPasswdLockView.getDigitView4(this.view).getText() != null) && (ClassicPasswdLockView.getDigitView4(this.view).getText().toString().length() >= 1)) {
                Message message = ClassicPasswdLockView.getHandler(this.view).obtainMessage();
                message.what = 1;
                ClassicPasswdLockView.getHandler(this.view).sendMessage(message);
            }
        } else if (editable.length() == 0) {
            this.editText.setBackground(ClassicPasswdLockView.getNullDrawable(this.view));
        } else {
            this.editText.setBackground(ClassicPasswdLockView.getFillDrawable(this.view));
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
