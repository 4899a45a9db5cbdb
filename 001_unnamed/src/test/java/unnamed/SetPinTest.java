package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.widget.TextView;

import app.selravio.locker.activity.SetNumPasswdActivity;
import app.selravio.locker.applocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetPinTest {
    private LockerSettings settings;
    private SetNumPasswdActivity activity;
    private KeyboardView keyboard;
    private TextView title;

    @Before
    public void startSetup() {
        settings = LockerSettings.getInstance(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SetNumPasswdActivity.class).setup().get();
        keyboard = activity.findViewById(R.id.keyboard_view);
        title = activity.findViewById(R.id.tv_passwd_title);
    }

    @Test
    public void pinTypedTwiceIsStoredHashedAndCanBeMailed() {
        assertEquals(activity.getString(R.string.passwd_screen_title), title.getText().toString());
        PinKeys.type(keyboard, "1234");
        assertEquals(activity.getString(R.string.please_confirm_passwd), title.getText().toString());
        assertEquals("", settings.getPassword());

        PinKeys.type(keyboard, "1234");
        assertEquals(PasswordHasher.hash("1234"), settings.getPassword());
        assertNotEquals("1234", settings.getPassword());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.passwd_set_success),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        dialog.findViewById(R.id.right_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("1234", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mismatchedConfirmationShakesAndKeepsTheFirstPin() {
        PinKeys.type(keyboard, "1234");
        PinKeys.type(keyboard, "5678");
        assertEquals(activity.getString(R.string.passwd_donot_match), title.getText().toString());
        assertTrue(SetNumPasswdActivity.getShakeAnimation(activity).hasStarted());
        assertEquals("", settings.getPassword());
        assertEquals("", ((TextView) activity.findViewById(R.id.etPwdFour_setLockPwd)).getText().toString());

        PinKeys.type(keyboard, "1234");
        assertEquals(PasswordHasher.hash("1234"), settings.getPassword());
    }

    @Test
    public void deleteRemovesOnlyTheLastDigit() {
        PinKeys.type(keyboard, "12D");
        assertEquals("1", ((TextView) activity.findViewById(R.id.etPwdOne_setLockPwd)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.etPwdTwo_setLockPwd)).getText().toString());
        PinKeys.type(keyboard, "345");
        PinKeys.type(keyboard, "1345");
        assertEquals(PasswordHasher.hash("1345"), settings.getPassword());
    }

    @Test
    public void cancelKeyOrBackButtonAbortsWithoutSaving() {
        PinKeys.type(keyboard, "12C");
        assertTrue(activity.isFinishing());

        SetNumPasswdActivity other = Robolectric.buildActivity(SetNumPasswdActivity.class).setup().get();
        assertFalse(other.isFinishing());
        other.findViewById(R.id.btn_back).performClick();
        assertTrue(other.isFinishing());
        assertEquals("", settings.getPassword());
    }
}
