package app.selravio.locker.showcase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.applocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.LockerSettings;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp") // a phone tall enough for the whole preview
public class FirstTimeTipTest {

    private static PreviewActivity2 openPreview() {
        PreviewActivity2 activity = Robolectric.buildActivity(PreviewActivity2.class,
                new Intent().putExtra("pkg", "app.selravio.theme.other").putExtra("source", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ShowcaseView tipOf(PreviewActivity2 activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShowcaseView) {
                return (ShowcaseView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tipDimsAllButTheApplyButtonAndOnceTappedStaysAway() {
        LockerSettings.getInstance(RuntimeEnvironment.getApplication()).setPreviewTipShown(false);
        PreviewActivity2 activity = openPreview();
        ShowcaseView tip = tipOf(activity);
        View apply = activity.findViewById(R.id.apply);

        Bitmap shot = Bitmap.createBitmap(tip.getWidth(), tip.getHeight(), Bitmap.Config.ARGB_8888);
        tip.draw(new Canvas(shot));
        int[] tipAt = new int[2];
        int[] applyAt = new int[2];
        tip.getLocationInWindow(tipAt);
        apply.getLocationInWindow(applyAt);
        int centreX = applyAt[0] - tipAt[0] + apply.getWidth() / 2;
        int centreY = applyAt[1] - tipAt[1] + apply.getHeight() / 2;
        assertEquals(activity.getResources().getColor(R.color.showcase_bg_color), shot.getPixel(2, tip.getHeight() - 2));
        assertEquals(Color.TRANSPARENT, shot.getPixel(centreX, centreY));

        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertNull(tipOf(openPreview()));
    }
}
