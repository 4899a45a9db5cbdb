/*
 * Lock-screen text view that shows the battery level as a message or hides itself.
 */
package app.selravio.locker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.selravio.locker.applocker.R;

public class BatteryTextView extends TextView {
    private ClassicLockScreenView lockScreenView;
    private int batteryLevel;
    
    public BatteryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setLockScreenView(ClassicLockScreenView lockScreenView) {
        this.lockScreenView = lockScreenView;
    }
    
    /**
     * At 100 percent the "full" message replaces the number, so 100 shows battery_full_msg while
     * 57 formats battery_percent_msg with 57. Hiding uses GONE, so the view also gives up its
     * layout space.
     */
    public void updateBatteryStatus(boolean show, int percent) {
        if (show) {
            setVisibility(View.VISIBLE);
            this.batteryLevel = percent;
            setVisibility(View.VISIBLE);
            String text = percent == 100 ? getResources().getString(
                    R.string.battery_full_msg) : String.format(
                    getResources().getString(R.string.battery_percent_msg), percent);
            setText(text);
        } else {
            setVisibility(View.GONE);
        }
    }
}
