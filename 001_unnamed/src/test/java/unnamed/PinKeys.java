package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.KeyboardView;
import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

/** Types on a number keyboard through its listener, as a key press does: digits, D = delete, C = cancel. */
class PinKeys {

    static void type(KeyboardView keyboardView, String keys) {
        KeyboardView.OnKeyboardActionListener listener =
                ReflectionHelpers.callInstanceMethod(keyboardView, "getOnKeyboardActionListener");
        for (char key : keys.toCharArray()) {
            listener.onKey(key == 'C' ? -2 : key == 'D' ? -5 : key, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
