/*
 * Drives a side menu of settings switches and actions: switches for the locker and its password,
 * plus rate, share, feedback and about entries. bindActivity must run after the menu's layout is
 * inflated; it stores the activity, reads the stored settings to choose each switch image, and
 * wires the click listeners. Every tap on an entry or on the menu itself first closes the menu
 * through the host activity, then opens the matching dialog, page or mail intent. The static
 * accessors let helper listeners reach this menu's settings, password switch, activity and
 * context.
 */
package app.selravio.locker.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.applocker.R;

import java.util.List;

import unnamed.AboutDialogListener;
import unnamed.CancelClickListener;
import unnamed.TwoButtonDialog;
import unnamed.ImageDialog;
import unnamed.IntentHelper;
import unnamed.LockerSettings;
import unnamed.PackageUtils;
import unnamed.RateClickListener;
import unnamed.SwitchClickListener;

public class MenuView extends LinearLayout implements View.OnClickListener {
	private Activity activity;
	private Context appContext;

	private ImageView passwordSwitch;

	private LockerSettings lockPrefs;

	/**
	 * Static accessors for the helper listeners built in this class; each returns null until
	 * bindActivity has run, except getAppContext, which the constructor sets.
	 */
	public static LockerSettings getLockPrefs(MenuView view) {
		return view.lockPrefs;
	}

	public static ImageView getPasswordSwitch(MenuView view) {
		return view.passwordSwitch;
	}

	public static Activity getActivity(MenuView view) {
		return view.activity;
	}

	public static Context getAppContext(MenuView view) {
		return view.appContext;
	}

	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The context the view was inflated with; dialogs and intents below are all started from
		// it.
		appContext = context;
	}

	public void bindActivity(final Activity activity) {
		this.activity = activity;

		this.lockPrefs = LockerSettings.getInstance(this.activity);

		ImageView lockSwitch = (ImageView) findViewById(R.id.locker_switch);
		passwordSwitch = (ImageView) findViewById(R.id.passswd_switch);

		// Each switch image shows the stored state when the menu is bound: switch_on when enabled,
		// switch_off otherwise.
		if (lockPrefs.isLockerEnabled()) {
			lockSwitch.setImageResource(R.drawable.switch_on);
		}else {
			lockSwitch.setImageResource(R.drawable.switch_off);
		}
		if (lockPrefs.isLockPasswordEnabled()) {
			passwordSwitch.setImageResource(R.drawable.switch_on);
		}else {
			passwordSwitch.setImageResource(R.drawable.switch_off);
		}

		// One listener serves both switches and both surrounding rows; it is given the locker
		// switch, so it can tell which control was tapped.
		SwitchClickListener switchListener = new SwitchClickListener(this, lockSwitch);
		lockSwitch.setOnClickListener(switchListener);
		findViewById(R.id.locker_switch_ll).setOnClickListener(switchListener);
		passwordSwitch.setOnClickListener(switchListener);
		findViewById(R.id.pwd_switch_ll).setOnClickListener(switchListener);
		findViewById(R.id.menu_rate).setOnClickListener(this);
		findViewById(R.id.menu_share).setOnClickListener(this);
		findViewById(R.id.menu_feedback).setOnClickListener(this);
		findViewById(R.id.menu_about).setOnClickListener(this);

		// Taps on the menu's own background also go through onClick, which closes the menu without
		// doing anything else.
		setOnClickListener(this);

	}

	private void showAboutDialog() {

		TwoButtonDialog dialog = new TwoButtonDialog(appContext);
		dialog.setTitle(R.string.menu_about);
		dialog.setTitleHeight(80);
		// The version name and the fill text are passed as the format arguments of about_msg,
		// which is shown as HTML.
		dialog.setMessageHtml(appContext.getString(R.string.about_msg, PackageUtils.getVersionName(appContext), appContext.getString(R.string.about_fill_msg)));
		dialog.setLeftButton(R.string.btn_ok, new AboutDialogListener(this, dialog));
		dialog.show();

	}

	private void showRateDialog() {

		ImageDialog dialog = new ImageDialog(appContext);
		dialog.setTitle(R.string.menu_rate);
		dialog.setImage(R.drawable.menu_rate);
		dialog.setMessageBelow(R.string.menu_rate_text);
		dialog.setMessageBelowColor(R.color.dialog_btn_font_select_color);
		dialog.setLeftButton(R.string.btn_cancel, new CancelClickListener(this, dialog));
		dialog.setRightButton(R.string.btn_ok, new RateClickListener(this, dialog));
		dialog.show();

	}

	private void openFacebookPage() {

		Uri uri = Uri.parse("fb://page/123456789012345");
		Intent fbIntent = new Intent(Intent.ACTION_VIEW, uri);
		List<ResolveInfo> intentList = appContext.getPackageManager().queryIntentActivities(fbIntent, PackageManager.MATCH_DEFAULT_ONLY);

		// When no installed app handles the page link, the web address is opened instead.
		if (intentList == null || intentList.size() <= 0) {

			IntentHelper.openUrl("https://www.facebook.com/sample.page");
		} else {
			appContext.startActivity(fbIntent);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		((PreviewActivity2)activity).closeMenu();
		if (id == R.id.menu_feedback) {
			sendFeedback();
		}else if (id == R.id.menu_share) {
			openFacebookPage();
		}else if (id == R.id.menu_about) {
			showAboutDialog();
		}else if (id == R.id.menu_rate) {
			showRateDialog();
		}

	}

	/**
	 * Sends feedback with system info by e-mail through Gmail
	 */
	public void sendFeedback() {
		Intent intent = new Intent(Intent.ACTION_SEND);

		// The subject is the feedback label followed by the version in parentheses, for example
		// "Feedback(2.1)" for version 2.1.
		String title = appContext.getString(R.string.menu_feedback) + "(" +PackageUtils.getVersionName(appContext) + ")";
		String content = "--System Info--\n";

		// The body lists the OS release under "Rom" and the device model under the "Brand" label,
		// between two dashed separator lines.
		content += "Rom:" + Build.VERSION.RELEASE + "\n";
		content += "Brand:" + Build.MODEL + "\n";
		content += "----------------\n";

		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
				"feedback@mail.example"});
		intent.setType("text/plain");

		// WARNING, hard code
		intent.setPackage("com.google.android.gm");

		// NEW_TASK lets the mail screen start from a context that may not be an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If the fixed mail package is not installed the start fails and the exception is dropped,
		// so the tap does nothing visible.
		try {
			appContext.startActivity(intent);
		} catch (Exception e) {
		}
	}

}
