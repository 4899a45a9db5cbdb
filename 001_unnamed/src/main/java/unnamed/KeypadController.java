/*
 * Binds the numeric keyboard layout to the root view's keyboard_view with previews off and routes
 * its keys to a NumberKeyboardActionListener, which edits this controller's typed text and fields.
 * setPasswordFields must come before any digit or delete key, and the list needs at least five
 * fields, the fifth receiving the finished code.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.selravio.locker.applocker.R;

public class KeypadController {
    private Context context;
    private Keyboard keyboard;
    private KeyboardView keyboardView;
    String passwordText = "";
    Drawable emptyDrawable;
    Drawable filledDrawable;

    ArrayList<EditText> passwordFields;

    KeypadCancelListener callback;
    boolean inputDisabled;

    /**
     * Created at field initialisation with this controller as its owner.
     */
    private KeyboardView.OnKeyboardActionListener keyListener = new NumberKeyboardActionListener(this);

    public KeypadController(Context context, View rootView) {
        this.context = context;
        keyboard = new Keyboard(context, R.xml.number_keyboard);
        keyboardView = (KeyboardView) rootView.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);

        emptyDrawable = context.getResources().getDrawable(R.drawable.passwd_null);
        filledDrawable = context.getResources().getDrawable(R.drawable.passwd_fill);
    }

    public void setPasswordFields(ArrayList<EditText> fields) {
        this.passwordFields = fields;
    }

    public void setCallback(KeypadCancelListener callback) {

        this.callback = callback;
    }

    /**
     * While true, digit keys are ignored; cancel and delete still act.
     */
    public void setInputDisabled(boolean flag) {
        inputDisabled = flag;
    }
}
