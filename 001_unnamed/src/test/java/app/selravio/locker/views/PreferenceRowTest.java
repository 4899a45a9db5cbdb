package app.selravio.locker.views;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.selravio.locker.applocker.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CheckChangeListener;

@RunWith(RobolectricTestRunner.class)
public class PreferenceRowTest {

    @Test
    public void rowsShowTheirAttributesAndTheCheckBoxRowTogglesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GCheckBox row = new GCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Lock sound")
                .addAttribute(R.attr.titleSize, "20")
                .addAttribute(R.attr.summary, "A click when the screen locks")
                .build());
        row.onFinishInflate(); // as the layout inflater does once the row's XML element is read
        TextView title = (TextView) row.findViewById(R.id.name);
        TextView summary = (TextView) row.findViewById(R.id.summary);
        assertEquals("Lock sound", title.getText().toString());
        assertEquals(20f, title.getTextSize(), 0.01f);
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals("A click when the screen locks", summary.getText().toString());

        final List<Boolean> told = new ArrayList<Boolean>();
        row.setOnCheckedChangeListener(new CheckChangeListener() {
            @Override
            public void onCheckChanged(GCheckBox checkBox, boolean checked) {
                told.add(checked);
            }
        });
        row.performClick();
        assertTrue(row.isChecked());
        assertTrue(((CheckBox) row.findViewById(R.id.value)).isChecked());
        assertEquals(Boolean.TRUE, told.get(told.size() - 1));
        row.toggle();
        assertFalse(row.isChecked());
        assertEquals(Boolean.FALSE, told.get(told.size() - 1));
    }
}
