package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.widget.TextView;

import app.selravio.locker.activity.FakeActivity;
import app.selravio.locker.applocker.R;
import app.selravio.locker.glowpadview.GlowPadView;
import app.selravio.locker.views.ClassicLockScreenView;
import app.selravio.locker.views.ClassicPasswdLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnlockWithPinTest {
    private LockScreenMediator mediator;
    private LockScreenViewManager manager;
    private FakeActivity fakeActivity;

    /** A PIN is set and the lock is shown; the glow pad's home target leads to the PIN view. */
    @Before
    public void lockWithPin() {
        Context context = RuntimeEnvironment.getApplication();
        LockerSettings.getInstance(context).savePasswd("1234");
        mediator = LockScreenMediator.getInstance(context);
        manager = ReflectionHelpers.getField(mediator, "controller");
        mediator.showLockScreen();
        fakeActivity = Robolectric.buildActivity(FakeActivity.class).setup().get();
        ClassicLockScreenView glowPadLock = (ClassicLockScreenView) manager.lockView;
        GlowPadView glowPad = glowPadLock.findViewById(R.id.glow_pad_view);
        int home = 0;
        while (glowPad.getResourceIdForTarget(home) != R.drawable.ic_item_home) {
            home++;
        }
        glowPadLock.onTrigger(glowPad, home);
    }

    private KeyboardView keyboard() {
        return manager.lockView.findViewById(R.id.keyboard_view);
    }

    @Test
    public void rightPinRemovesTheLockAndFinishesFakeActivity() {
        assertTrue(manager.lockView instanceof ClassicPasswdLockView);
        assertFalse(fakeActivity.isFinishing());
        PinKeys.type(keyboard(), "9D1234");
        assertFalse(mediator.isLockScreenShown());
        assertFalse(manager.isActive());
        assertTrue(fakeActivity.isFinishing());
    }

    @Test
    public void wrongPinShakesAndClearsAndCancelGoesBackToTheGlowPad() {
        ClassicPasswdLockView pinView = (ClassicPasswdLockView) manager.lockView;
        PinKeys.type(keyboard(), "1243");
        assertEquals(pinView.getContext().getString(R.string.passwd_err),
                ((TextView) pinView.findViewById(R.id.tvPwdResult)).getText().toString());
        assertTrue(ClassicPasswdLockView.getShakeAnimation(pinView).hasStarted());
        assertEquals("", ((TextView) pinView.findViewById(R.id.etPwdOne_setLockPwd)).getText().toString());
        assertEquals("", ((TextView) pinView.findViewById(R.id.etPwdFour_setLockPwd)).getText().toString());
        assertTrue(mediator.isLockScreenShown());

        PinKeys.type(keyboard(), "C");
        assertTrue(manager.lockView instanceof ClassicLockScreenView);
        assertFalse(fakeActivity.isFinishing());
    }
}
