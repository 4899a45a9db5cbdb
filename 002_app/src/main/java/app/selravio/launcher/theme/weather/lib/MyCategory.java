/*
 * Preference category whose bound view, when it is a TextView, gets a larger, fixed-color title.
 */
package app.selravio.launcher.theme.weather.lib;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MyCategory extends PreferenceCategory {
	public MyCategory(Context context) {
		super(context);
	}
	public MyCategory(Context context, AttributeSet attrs) {
		super(context,  attrs);
	}
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

		// Other view types are left exactly as super styled them.
		if(view instanceof TextView){
			TextView v = (TextView) view;

			// The single-argument setTextSize takes scaled pixels, so the size follows the user's
			// font scale.
			v.setTextSize(16);
			v.setTextColor(Color.parseColor("#33B5E6"));

		}
	}



}
