/*
 * Presents a settings row with a checkbox, keeping its own checked flag in step with the inner
 * CheckBox and reporting each change to a CheckChangeListener. A click anywhere on the row flips
 * the flag and tells the listener itself, while a change made on the inner CheckBox reaches the
 * listener through onCheckedChanged.
 */
package app.selravio.locker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;

import app.selravio.locker.applocker.R;

import unnamed.CheckChangeListener;

public class GCheckBox extends GPrefView implements View.OnClickListener, Checkable, CompoundButton.OnCheckedChangeListener {

	protected CheckBox checkBox;
	protected boolean checked;
	protected CheckChangeListener listener = null;

	public GCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void chooseLayout() {
		layoutRes = R.layout.pref_checkbox;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		checkBox = (CheckBox) findViewById(R.id.value);
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(this);
		setOnClickListener(this);
	}

	public void setOnCheckedChangeListener(CheckChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Flips the stored state: a row that was checked becomes unchecked and the other way
		// round.
		if(checked){
			checked = false;
		}else{
			checked = true;
		}
		checkBox.setOnCheckedChangeListener(null); // the listener is told once, below
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(this);

		if(listener != null) {
			listener.onCheckChanged(this, checked);
		}
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		// Unlike onClick, this keeps the inner listener attached, so the change also passes
		// through onCheckedChanged and the listener hears of it whenever the box's state actually
		// changes.
		checkBox.setChecked(this.checked);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		// Goes through onClick so toggling behaves exactly like a tap, with one listener call.
		this.onClick(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Copies the inner box's state back so isChecked stays accurate when the box itself is
		// tapped.
		checked = isChecked;

		if(listener != null) {
			listener.onCheckChanged(this, checked);
		}
	}
}
