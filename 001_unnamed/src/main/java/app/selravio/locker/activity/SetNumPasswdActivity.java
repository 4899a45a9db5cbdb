/*
 * Screen for entering a numeric PIN across four digit boxes and a hidden text field, with an
 * optional first step that asks for the old PIN. An InnerPasswordKeyboard feeds all five fields. A
 * PasswdTextWatcher on the text field, a SetNumPasswdKeyboardListener on the keyboard and a
 * NumPasswdHandler each receive this activity. The activity holds the entry state (first and
 * second entries, the old stored value, the shake animation, the drawables) and exposes it only
 * through static accessors that take the activity as their argument. Setup order matters: views
 * are bound first, then settings and mode are read, then the keyboard and watcher are attached.
 */
package app.selravio.locker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;

import java.util.ArrayList;

import unnamed.InnerPasswordKeyboard;
import unnamed.LockerSettings;
import unnamed.NumPasswdHandler;
import unnamed.PasswdTextWatcher;
import unnamed.ShowWhenLockedHelper;
import unnamed.SetNumPasswdKeyboardListener;
import unnamed.ShakeAnimationListener;

public class SetNumPasswdActivity extends Activity implements View.OnClickListener {

    public LockerSettings settings;
    /**
     * Runtime class name handed out by getTag; for a subclass it is the subclass's name.
     */
    private String className = getClass().getName();

    private View rootView;
    private TextView titleView;
    private EditText pwdOne;
    private EditText pwdTwo;
    private EditText pwdThree;
    private EditText pwdFour;
    private EditText pwdText;
    private InnerPasswordKeyboard keyboard;
    private Handler handler;
    /**
     * True only when the launching intent carries LOCK_NUMBER_HAVE_SET equal to 1, otherwise
     * false.
     */
    private boolean hasOldPassword;
    /**
     * Both entries start as null and are read and written only through the static accessors below.
     */
    private String firstPwd;
    private String secondPwd;
    private Animation shakeAnimation;
    private Drawable fillDrawable;
    private Drawable nullDrawable;
    /**
     * Stays null unless the activity starts with the old-PIN flag.
     */
    private String savedPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unlock_screen_setting_layout);
        // Must run before setupKeyboard and bindTextWatcher, which use the fields it fills.
        bindViews();

        settings = LockerSettings.getInstance(getApplicationContext());

        // A missing extra reads as the default 0, which like any other value leaves the screen in
        // new-PIN mode with the layout's title.
        if (getIntent().getIntExtra("LOCK_NUMBER_HAVE_SET", 0) == 1) {
            hasOldPassword = true;
            savedPassword = settings.getPassword();
            titleView.setText(R.string.passwd_screen_old_pwd_title);
        }

        setupKeyboard();
        bindTextWatcher();
    }

    private void bindViews() {
        rootView = findViewById(R.id.rootview);
        titleView = (TextView) findViewById(R.id.tv_passwd_title);

        pwdOne = (EditText) findViewById(R.id.etPwdOne_setLockPwd);
        pwdTwo = (EditText) findViewById(R.id.etPwdTwo_setLockPwd);
        pwdThree = (EditText) findViewById(R.id.etPwdThree_setLockPwd);
        pwdFour = (EditText) findViewById(R.id.etPwdFour_setLockPwd);
        pwdText = (EditText) findViewById(R.id.etPwdText_setLockPwd);

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void bindTextWatcher() {
        pwdText.addTextChangedListener(new PasswdTextWatcher(this, pwdText));
    }

    void setupKeyboard() {
        keyboard = new InnerPasswordKeyboard(this, rootView);

        // Five fields are registered: the four digit boxes in display order, then the text field
        // last.
        ArrayList<EditText> inputs = new ArrayList<EditText>();
        inputs.add(pwdOne);
        inputs.add(pwdTwo);
        inputs.add(pwdThree);
        inputs.add(pwdFour);
        inputs.add(pwdText);
        keyboard.setPasswordFields(inputs);

        // TYPE_NULL keeps the system soft keyboard from editing the digit boxes, so they are
        // filled only through the inner keyboard. The text field keeps its layout input type.
        pwdOne.setInputType(EditorInfo.TYPE_NULL);
        pwdTwo.setInputType(EditorInfo.TYPE_NULL);
        pwdThree.setInputType(EditorInfo.TYPE_NULL);
        pwdFour.setInputType(EditorInfo.TYPE_NULL);

        // The handler is created before the keyboard callback is attached at the end, so
        // getHandler already returns it once keys can arrive.
        initHandler();
        shakeAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.shake);
        shakeAnimation.setAnimationListener(
                new ShakeAnimationListener(getApplication()));
        nullDrawable = getResources().getDrawable(R.drawable.passwd_null_inner);
        fillDrawable = getResources().getDrawable(R.drawable.passwd_fill_inner);

        // Attached last, after the handler, animation and drawables exist, so nothing the callback
        // may reach through the accessors is still null.
        keyboard.setCallback(new SetNumPasswdKeyboardListener(this));
    }

    public void initHandler() {
        handler = new NumPasswdHandler(this);
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, so every click here
        // marks the app as in the background and closes the screen.
        LockerApp.setInBackground(true);
        finish();
    }

    private void resetPasswordViews() {
        // Text size 0 hides any digit shown in a box, and the empty drawable draws each box as
        // unfilled. The hidden text field is left unchanged.
        pwdOne.setTextSize(0);
        pwdTwo.setTextSize(0);
        pwdThree.setTextSize(0);
        pwdFour.setTextSize(0);
        pwdOne.setBackground(nullDrawable);
        pwdTwo.setBackground(nullDrawable);
        pwdThree.setBackground(nullDrawable);
        pwdFour.setBackground(nullDrawable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShowWhenLockedHelper.onActivityResumed(this);
    }

    /**
     * The intent is only built and returned, not started. The rfc822 type targets mail apps, and
     * no recipient is set, only the subject and body.
     */
    public Intent buildFeedbackIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_subject));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    public static boolean isCheckingOldPasswd(SetNumPasswdActivity activity) {
        return activity.hasOldPassword;
    }

    public static TextView getTitleView(SetNumPasswdActivity activity) {
        return activity.titleView;
    }

    public static EditText getPasswdView(SetNumPasswdActivity activity) {
        return activity.pwdText;
    }

    public static EditText getDigitView1(SetNumPasswdActivity activity) {
        return activity.pwdOne;
    }

    public static EditText getDigitView2(SetNumPasswdActivity activity) {
        return activity.pwdTwo;
    }

    public static EditText getDigitView3(SetNumPasswdActivity activity) {
        return activity.pwdThree;
    }

    public static EditText getDigitView4(SetNumPasswdActivity activity) {
        return activity.pwdFour;
    }

    public static String getFirstPasswd(SetNumPasswdActivity activity) {
        return activity.firstPwd;
    }

    public static void setFirstPasswd(SetNumPasswdActivity activity, String passwd) {
        activity.firstPwd = passwd;
    }

    public static String getSecondPasswd(SetNumPasswdActivity activity) {
        return activity.secondPwd;
    }

    public static void setSecondPasswd(SetNumPasswdActivity activity, String passwd) {
        activity.secondPwd = passwd;
    }

    /**
     * The stored hash of the current PIN, read when the activity starts in change mode.
     */
    public static String getOldPasswd(SetNumPasswdActivity activity) {
        return activity.savedPassword;
    }

    public static Animation getShakeAnimation(SetNumPasswdActivity activity) {
        return activity.shakeAnimation;
    }

    public static Handler getHandler(SetNumPasswdActivity activity) {
        return activity.handler;
    }

    /**
     * Clears only the look of the four digit boxes; the stored entries and the text field content
     * stay as they are.
     */
    public static void refreshInputState(SetNumPasswdActivity activity) {
        activity.resetPasswordViews();
    }

    public static String getTag(SetNumPasswdActivity activity) {
        return activity.className;
    }

    public static void finishSetup(SetNumPasswdActivity activity) {
        activity.finish();
    }
}
