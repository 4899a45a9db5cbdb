package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import app.selravio.locker.activity.SetNumPasswdActivity;
import app.selravio.locker.activity.SetPasswdActivity;
import app.selravio.locker.applocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordModeChoiceTest {

    private static int flagOf(SetPasswdActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void noneClearsThePinNumberOpensSetupAndFlagsFollowTheSettings() {
        Context context = RuntimeEnvironment.getApplication();
        LockerSettings settings = LockerSettings.getInstance(context);
        SetPasswdActivity activity = Robolectric.buildActivity(SetPasswdActivity.class).setup().get();
        assertEquals(R.drawable.lock_pwd_enable, flagOf(activity, R.id.flag_no_pwd));
        assertEquals(R.drawable.lock_pwd_disable, flagOf(activity, R.id.flag_num_pwd));

        activity.findViewById(R.id.set_num_pwd).performClick();
        assertEquals(SetNumPasswdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        settings.savePasswd("1234");
        assertEquals(R.drawable.lock_pwd_disable, flagOf(activity, R.id.flag_no_pwd));
        assertEquals(R.drawable.lock_pwd_enable, flagOf(activity, R.id.flag_num_pwd));

        activity.findViewById(R.id.set_no_pwd).performClick();
        assertEquals("", settings.getPassword());
        assertEquals(activity.getString(R.string.remove_pwd_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.lock_pwd_enable, flagOf(activity, R.id.flag_no_pwd));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
