/*
 * Attaches the inner numeric keyboard layout to the root view's keyboard_view with key previews
 * off and sends its key events to an InnerKeyboardActionListener, which reads and changes this
 * object's package-visible fields. Call setPasswordFields before any digit or delete is pressed;
 * the callback may stay unset.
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

public class InnerPasswordKeyboard {
    Context context;
    /**
     * Digits typed so far; reaching four sends them to field 4 and resets this to empty.
     */
    String passwordText = "";
    Drawable emptyDrawable;
    private Drawable filledDrawable;
    private Keyboard keyboard;
    private KeyboardView keyboardView;
    ArrayList<EditText> passwordFields;

    InnerPasswordCallback callback;
    boolean inputDisabled;

    /**
     * Built during field initialisation, before the constructor body runs, with this object as its
     * owner.
     */
    private KeyboardView.OnKeyboardActionListener keyListener = new InnerKeyboardActionListener(this);

    public InnerPasswordKeyboard(Context context, View rootView) {
        this.context = context;
        keyboard = new Keyboard(context, R.xml.number_keyboard_inner);
        keyboardView = (KeyboardView) rootView.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);
        emptyDrawable = context.getResources().getDrawable(R.drawable.passwd_null_inner);
        filledDrawable = context.getResources().getDrawable(R.drawable.passwd_fill_inner);
    }

    public void setPasswordFields(ArrayList<EditText> fields) {
        this.passwordFields = fields;
    }

    public void setCallback(InnerPasswordCallback callback) {
        this.callback = callback;
    }
}
