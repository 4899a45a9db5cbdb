package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.widget.TextView;

import app.selravio.locker.activity.SetNumPasswdActivity;
import app.selravio.locker.activity.SetPasswdActivity;
import app.selravio.locker.applocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {

    @Test
    public void oldPinMustMatchBeforeTheModeScreenOpens() {
        Context context = RuntimeEnvironment.getApplication();
        LockerSettings.getInstance(context).savePasswd("1234");
        SetNumPasswdActivity activity = Robolectric.buildActivity(SetNumPasswdActivity.class,
                new Intent(context, SetNumPasswdActivity.class).putExtra("LOCK_NUMBER_HAVE_SET", 1))
                .setup().get();
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        TextView title = activity.findViewById(R.id.tv_passwd_title);
        assertEquals(activity.getString(R.string.passwd_screen_old_pwd_title), title.getText().toString());

        PinKeys.type(keyboard, "4321");
        assertEquals(activity.getString(R.string.passwd_old_pwd_donot_match), title.getText().toString());
        assertTrue(SetNumPasswdActivity.getShakeAnimation(activity).hasStarted());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        PinKeys.type(keyboard, "1234");
        assertEquals(SetPasswdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(PasswordHasher.hash("1234"), LockerSettings.getInstance(context).getPassword());
    }
}
