/*
 * Handles keys from the nine-key numeric keypad for its KeypadController: each digit shows as "*"
 * on the filled background, the fourth writes the whole code into field 4 and resets the text,
 * delete clears every field, and cancel goes to the callback.
 */
package unnamed;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

// 9宫格密码键盘的点击事件
class NumberKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

    final KeypadController owner;

    NumberKeyboardActionListener(KeypadController owner) {
        this.owner = owner;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        // The typed text is cleared only when a callback is set.
        if (primaryCode == -2) { // cancel key
            Logger.info("PasswdKeyboardUtils", "Passwd keyboard cancle");
            if (owner.callback != null) {
                owner.callback.onCancel(primaryCode);
                owner.passwordText = "";
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Delete wipes all digits at once rather than the last one, and this loop clears field
            // 4 too.
            for (int i = 0; i < owner.passwordFields.size(); i++) {
                EditText editText = owner.passwordFields.get(i);
                editText.setText("");
                owner.passwordText = "";
                owner.passwordFields.get(i).setBackground(owner.emptyDrawable);
            }
        } else {
            // 密码输入没有被禁用
            if (!owner.inputDisabled) {
                owner.passwordText = owner.passwordText + (char) primaryCode;
                Logger.info("PasswdKeyboardUtils", "thisPwdText length=" + owner.passwordText.length());
                int thisPwdLength = owner.passwordText.length();
                // E.g. after typing 1, 2, 3, 4, boxes 0 to 3 each show "*", field 4 holds "1234"
                // and the next digit starts again at box 0.
                if (thisPwdLength <= 4) {
                    owner.passwordFields.get(thisPwdLength - 1).setText("*");
                    owner.passwordFields.get(thisPwdLength - 1).setBackground(owner.filledDrawable);
                    if (thisPwdLength == 4) {
                        owner.passwordFields.get(4).setText(owner.passwordText);
                        owner.passwordText = "";
                    }
                }
            }
        }
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void onPress(int i) {
    }

    @Override
    public void onRelease(int i) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }

}
