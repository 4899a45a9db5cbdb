/*
 * Renders a settings row: a title and an optional summary taken from the Pref styleable
 * attributes, with a divider line drawn across the bottom edge. The constructor reads the
 * attributes, asks chooseLayout for a layout resource and inflates it into this view; subclasses
 * override chooseLayout to swap the layout. onFinishInflate then finds the name and summary views
 * in that layout and applies the stored text and sizes. The row itself takes focus and clicks
 * while its children are kept from taking focus.
 */
package app.selravio.locker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.selravio.locker.applocker.R;

public class GPrefView extends LinearLayout {

	protected String title = null;
	protected TextView titleView;
	protected String summary = null;
	protected TextView summaryView;

	protected boolean showLine = true;
	private int titleSize;
	private int summarySize;
	private Paint dividerPaint;
	protected int layoutRes;

	public GPrefView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Pref);
		title = a.getString(R.styleable.Pref_title);
		// A size of 0, the default when the attribute is missing, means the layout's own text size
		// is kept.
		titleSize = a.getInt(R.styleable.Pref_titleSize, 0);
		summary = a.getString(R.styleable.Pref_summary);
		summarySize = a.getInt(R.styleable.Pref_summarySize, 0);
		a.recycle();

		// Called from the constructor, so an override runs before the subclass's own constructor
		// body and can only set layoutRes.
		chooseLayout();
		inflate(getContext(), layoutRes, this);
	}

	protected void chooseLayout() {
		// Any layout chosen here or in a subclass must contain views with the ids name and
		// summary, which onFinishInflate looks up and uses.
		layoutRes = R.layout.pref_view;
	}

	public void setTitle(String title) {
		// Changes only the shown text; the title field read at inflation is left as it was.
		titleView.setText(title);
	}
	/**
	 * Takes a color resource id, not a color value, and resolves it through the resources.
	 */
	public void setTitleColor(int resId) {
		titleView.setTextColor(getResources().getColor(resId));
	}

	public void setSummary(String summary) {
		summaryView.setText(summary);
	}

	@Override
	protected void onFinishInflate() {
		dividerPaint = new Paint();
		dividerPaint.setStrokeWidth(2f);
		dividerPaint.setColor(getContext().getResources().getColor(R.color.settings_item_line_color));

		titleView = (TextView) findViewById(R.id.name);
		if(!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			if(titleSize != 0) {
				// The stored integer is taken as scaled pixels, so a titleSize of 18 gives 18sp
				// text.
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
			}
		}

		summaryView = (TextView) findViewById(R.id.summary);
		if(!TextUtils.isEmpty(summary)) {
			// Made visible only when a summary was given; otherwise the summary view keeps
			// whatever visibility the layout gives it.
			summaryView.setVisibility(VISIBLE);
			summaryView.setText(summary);
			if(summarySize != 0) {
				summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, summarySize);
			}
		}

		setGravity(Gravity.CENTER_VERTICAL);
		setFocusable(true);
		setClickable(true);
		// Children cannot take focus, so the row as a whole is the single focus and click target.
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The line is drawn after the children so it sits on top of them.
		super.dispatchDraw(canvas);

		// divider line along the bottom edge
		int w = getWidth();
		// One pixel above the bottom edge keeps the line inside the view's bounds; for a
		// 100-pixel-tall row it is drawn at y = 99.
		int h = getHeight() - 1;
		canvas.drawLine(0, h, w, h, dividerPaint);
	}
}
