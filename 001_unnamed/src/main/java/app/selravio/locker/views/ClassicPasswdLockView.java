/*
 * Password unlock view with four single-digit boxes and one text box, driven by an on-screen
 * KeypadController instead of the system keyboard. The constructor binds the views, then builds
 * the keypad, handler and resources, then attaches listeners; each step uses what the one before
 * it created. Each box gets its own PasswordTextWatcher. The static getters expose the private
 * views, handler, animation, listener and indicator drawables to code outside the class.
 */
package app.selravio.locker.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.selravio.locker.applocker.R;

import java.util.ArrayList;

import unnamed.KeypadController;
import unnamed.LockScreenMediator;
import unnamed.LockerSettings;
import unnamed.PasswdLockCancelListener;
import unnamed.PasswordHandler;
import unnamed.PasswordTextWatcher;
import unnamed.PasswordTriggerListener;
import unnamed.ShakeAnimationListener;

public class ClassicPasswdLockView extends LockScreenBaseView {
    private EditText passwordBoxOne;
    private EditText passwordBoxTwo;
    private EditText passwordBoxThree;
    private EditText passwordBoxFour;
    public String password;
    private TextView resultText;
    public LockerSettings lockSettings;
    private Handler handler;
    private Animation shakeAnimation;
    private EditText passwordTextBox;
    private int inputIndex;
    private KeyboardView keyboardView;
    private KeypadController keyboardHelper;
    private PasswordTriggerListener triggerListener;
    private Context context;
    private Drawable nullDrawable;
    private Drawable fillDrawable;
    
    public ClassicPasswdLockView(Context context, LockScreenMediator mediator) {
        super(context, mediator);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.unlock_screen_by_passwd, this, true);
        bindViews();
        setupInput(context);
        bindListeners();
    }
    
    private void bindViews() {
        resultText = (TextView) findViewById(R.id.tvPwdResult);
        passwordBoxOne = (EditText) findViewById(R.id.etPwdOne_setLockPwd);
        passwordBoxTwo = (EditText) findViewById(R.id.etPwdTwo_setLockPwd);
        passwordBoxThree = (EditText) findViewById(R.id.etPwdThree_setLockPwd);
        passwordBoxFour = (EditText) findViewById(R.id.etPwdFour_setLockPwd);
        passwordTextBox = (EditText) findViewById(R.id.etPwdText_setLockPwd);
        keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
    }
    
    /**
     * Must run after setupInput, which creates keyboardHelper; if run earlier, setCallback would
     * throw a NullPointerException.
     */
    private void bindListeners() {
        passwordTextBox.addTextChangedListener(new PasswordTextWatcher(this, passwordTextBox));
        passwordBoxOne.addTextChangedListener(new PasswordTextWatcher(this, passwordBoxOne));
        passwordBoxTwo.addTextChangedListener(new PasswordTextWatcher(this, passwordBoxTwo));
        passwordBoxThree.addTextChangedListener(new PasswordTextWatcher(this, passwordBoxThree));
        passwordBoxFour.addTextChangedListener(new PasswordTextWatcher(this, passwordBoxFour));
        keyboardHelper.setCallback(new PasswdLockCancelListener(this));
    }
    
    private void setupInput(Context context) {
        keyboardHelper = new KeypadController(context, this);
        // The keypad receives the fields in this order: the four digit boxes, then the text box.
        ArrayList<EditText> editTexts = new ArrayList<EditText>();
        editTexts.add(passwordBoxOne);
        editTexts.add(passwordBoxTwo);
        editTexts.add(passwordBoxThree);
        editTexts.add(passwordBoxFour);
        editTexts.add(passwordTextBox);
        keyboardHelper.setPasswordFields(editTexts);
        // TYPE_NULL keeps the system soft keyboard from opening for the digit boxes, so their
        // input comes only through the keypad. The text box keeps the input type from its layout.
        passwordBoxOne.setInputType(InputType.TYPE_NULL);
        passwordBoxTwo.setInputType(InputType.TYPE_NULL);
        passwordBoxThree.setInputType(InputType.TYPE_NULL);
        passwordBoxFour.setInputType(InputType.TYPE_NULL);
        createHandler();
        lockSettings = LockerSettings.getInstance(context);
        
        // The shake animation is loaded once with its listener attached, and every replay reuses
        // the same object.
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
        shakeAnimation.setAnimationListener(new ShakeAnimationListener(context));
        
        // The empty and filled indicator drawables are loaded once here and reached through the
        // static getters.
        nullDrawable = getResources().getDrawable(R.drawable.passwd_null);
        fillDrawable = getResources().getDrawable(R.drawable.passwd_fill);
       
    }
    
    /**
     * Replaces the handler, so reset no longer removes messages still queued on an earlier
     * handler.
     */
    public void createHandler() {
        handler = new PasswordHandler(this);
    }
    
    /**
     * Drops the wallpaper, the background and any pending code-100 messages on the current
     * handler; the password boxes are left as they are.
     */
    public void reset() {
        if (wallpaperView != null) {
            wallpaperView.setBackgroundDrawable(null);
        }
        background = null;
        handler.removeMessages(100);
    }
    
    /**
     * Until this is called, getTriggerListener returns null.
     */
    public void setOnTriggerListener(PasswordTriggerListener listener) {
        triggerListener = listener;
    }

    /**
     * Static accessors expose private fields to code outside the class. Each one dereferences the
     * given view, so passing null throws.
     */
    public static EditText getPasswdView(ClassicPasswdLockView view) {
        return view.passwordTextBox;
    }

    public static EditText getDigitView1(ClassicPasswdLockView view) {
        return view.passwordBoxOne;
    }

    public static EditText getDigitView2(ClassicPasswdLockView view) {
        return view.passwordBoxTwo;
    }

    public static EditText getDigitView3(ClassicPasswdLockView view) {
        return view.passwordBoxThree;
    }

    public static EditText getDigitView4(ClassicPasswdLockView view) {
        return view.passwordBoxFour;
    }

    public static TextView getResultText(ClassicPasswdLockView view) {
        return view.resultText;
    }

    public static Handler getHandler(ClassicPasswdLockView view) {
        return view.handler;
    }

    public static Animation getShakeAnimation(ClassicPasswdLockView view) {
        return view.shakeAnimation;
    }

    public static PasswordTriggerListener getTriggerListener(ClassicPasswdLockView view) {
        return view.triggerListener;
    }

    public static Drawable getNullDrawable(ClassicPasswdLockView view) {
        return view.nullDrawable;
    }

    public static Drawable getFillDrawable(ClassicPasswdLockView view) {
        return view.fillDrawable;
    }
}
