/*
 * Handles keys from the inner numeric keyboard by editing the owning InnerPasswordKeyboard's typed
 * text and its field list, which needs at least five EditTexts. Each digit appears in the box at
 * its position, delete blanks the box the last digit held, and the fourth digit writes the whole
 * code into field 4 and resets the text.
 */
package unnamed;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

import app.selravio.locker.applocker.R;

class InnerKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

    final InnerPasswordKeyboard owner;

    InnerKeyboardActionListener(InnerPasswordKeyboard owner) {
        this.owner = owner;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        // The typed text is reset only when a callback is set; with none, cancel just logs.
        if (primaryCode == -2) { // cancel key
            Logger.info("PasswdKeyboardUtils", "Passwd keyboard cancle");
            if (owner.callback != null) {
                owner.callback.onCancel(primaryCode);
                owner.passwordText = "";
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) { // 点击删除
            if (owner.passwordText != null && owner.passwordText.length() >= 1) {
                owner.passwordText = owner.passwordText.substring(0,
                        owner.passwordText.length() - 1);
                Logger.info("PasswdKeyboardUtils", "thisPwdText length=" + owner.passwordText.length());
                int thisPwdLength = owner.passwordText.length();
                // After the removal the length equals the index of the box that held the removed
                // digit: deleting from "12" leaves "1" and blanks box 1.
                if (thisPwdLength <= 3) {
                    owner.passwordFields.get(thisPwdLength).setText("");
                    owner.passwordFields.get(thisPwdLength).setTextSize(0);
                    owner.passwordFields.get(thisPwdLength).setBackground(owner.emptyDrawable);
                }
            }

        } else {
            // 密码输入没有被禁用
            if (!owner.inputDisabled) {
                // Key codes are taken as character codes and appended; this branch is skipped
                // while input is disabled, though cancel and delete still act.
                owner.passwordText = owner.passwordText + (char) primaryCode;
                Logger.info("PasswdKeyboardUtils", "thisPwdText length=" + owner.passwordText.length());
                int thisPwdLength = owner.passwordText.length();
                if (thisPwdLength <= 4) {
                    owner.passwordFields.get(thisPwdLength - 1).setText("" + (char) primaryCode);
                    owner.passwordFields.get(thisPwdLength - 1).setBackground(null);
                    // The dimension arrives in pixels and is converted to sp because the
                    // one-argument setTextSize takes sp.
                    owner.passwordFields
                            .get(thisPwdLength - 1)
                            .setTextSize(
                                    DisplayUtils
                                            .pxToSp(owner.context
                                                    .getResources()
                                                    .getDimension(
                                                            R.dimen.keyboard_edit_size)));
                    // After 1, 2, 3, 4, boxes 0 to 3 show the digits, field 4 gets "1234" and the
                    // next digit starts again at box 0.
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
