package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.selravio.locker.applocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitConfirmDialogTest {

    @Test
    public void buttonsAppearOnlyWhenSetAndCallTheirListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExitConfirmDialog dialog = new ExitConfirmDialog(activity);
        final boolean[] clicked = {false};
        dialog.setMessage(R.string.app_name);
        dialog.setRightButton(R.string.app_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        dialog.show();

        Button right = (Button) dialog.findViewById(R.id.right_btn);
        assertEquals(View.GONE, dialog.findViewById(R.id.left_btn).getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(activity.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        right.performClick();
        assertTrue(clicked[0]);
    }
}
