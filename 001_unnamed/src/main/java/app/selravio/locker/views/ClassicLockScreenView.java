/*
 * Classic lock screen built on LockScreenBaseView: a glow-pad unlock control, a battery line, an
 * app widget from AppWidgetHolder and a wallpaper. The constructor inflates the layout, binds the
 * views, calls initBaseView, then loads the widget and wallpaper. Glow-pad triggers become numeric
 * action codes sent to the mediator, and the phone and SMS codes depend on the unread counts
 * passed in through setCallSmsCount. release undoes the setup: it drops the wallpaper, removes
 * pending handler messages with code 100 and stops widget listening.
 */
package app.selravio.locker.views;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.selravio.locker.applocker.R;
import app.selravio.locker.glowpadview.GlowPadView;
import app.selravio.locker.glowpadview.GlowPadView.OnTriggerListener;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;

import unnamed.AppWidgetHolder;
import unnamed.ErrorLogger;
import unnamed.LockScreenMediator;
import unnamed.LockerSettings;
import unnamed.Logger;
import unnamed.ScreenHandler;
import unnamed.ScreenUtils;
import unnamed.ThemeConfig;
import unnamed.ThemeManager;
import unnamed.ThemeSource;
import unnamed.WidgetClickListener;

public class ClassicLockScreenView extends LockScreenBaseView implements View.OnClickListener,
        OnTriggerListener {

    private GlowPadView glowPadView;

    private RelativeLayout widgetContainer;

    private BatteryTextView batteryText;

    protected int callCount = 0;
    protected int smsCount = 0;
    private int lastCallCount = 0;
    /**
     * Sum of every drop in the reported call count, so callCount does not fall when the source
     * count does.
     */
    private int accumulatedCallCount = 0;
    private boolean triggersDisabled = false;
    private Handler handler = new ScreenHandler(this);
    private boolean visibleFlag = true;

    public ClassicLockScreenView(Context context, LockScreenMediator mediator) {
        super(context, mediator);
        LayoutInflater.from(context).inflate(R.layout.classic_keyguard_screen_unlock, this, true);
        // Must be assigned before loadWidgets, which sets this view's background and top margin.
        wallpaperView = findViewById(R.id.wallpaper);
        glowPadView = (GlowPadView) findViewById(R.id.glow_pad_view);
        glowPadView.setOnTriggerListener(this);
        glowPadView.setShowTargetsOnIdle(false);
        batteryText = (BatteryTextView) findViewById(R.id.battery_text);
        batteryText.setLockScreenView(this);

        initBaseView();
        widgetContainer = (RelativeLayout) findViewById(R.id.widget);
        loadWidgets(context);
    }

    private void loadWidgets(Context context) {
        ThemeManager themeManager = ThemeManager.getInstance();
        ThemeConfig config = themeManager.getCurrentConfig();
        AppWidgetHolder widgetHolder = AppWidgetHolder.getInstance();
        // Listening starts before the host view is added; clearWidgets stops it again on release.
        widgetHolder.startListening();
        addWidgetView(widgetHolder.getHostView(), config);
        ThemeSource source = themeManager.getCurrentSource();
        // the picture picked in the lock settings, unless "use default background" was chosen
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The picked picture is used only when "use default background" is explicitly false (a
        // missing value counts as true), a path is stored and that file exists. Otherwise the view
        // uses whatever background already holds, or else the theme wallpaper.
        String picture = prefs.getString("pref_select_background", null);
        if (!prefs.getBoolean("pref_use_default_background", true) && picture != null
                && new File(picture).exists()) {
            background = new BitmapDrawable(getResources(), picture);
        }
        // Any exception here, including one from the theme source, is only reported, and the
        // wallpaper stays unset.
        try {
            setWallpaper(background != null ? background : source.getWallpaper());
        } catch (Exception e) {
            ErrorLogger.reportError(e.getMessage());
        }
    }

    private void addWidgetView(AppWidgetHostView widgetView, ThemeConfig config) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(config.alignRule, RelativeLayout.TRUE);
        layoutParams.setMargins(config.marginLeft, config.marginTop, 0, 0);
        if (widgetView != null) {
            // A view can have only one parent, so the shared host view is detached from any
            // earlier container before it is added here.
            ViewGroup parent = (ViewGroup) widgetView.getParent();
            if (parent != null) {
                parent.removeView(widgetView);
            }
            widgetContainer.addView(widgetView, layoutParams);
            // The listener goes on the container's first child, which is the widget just added
            // when the container was empty.
            widgetContainer.getChildAt(0).setOnClickListener(new WidgetClickListener(this));
        }
    }

    private void applyTopMargin(View view, boolean fullScreen) {
        // Outside full-screen mode the wallpaper starts below the status bar, offset by its
        // height; in full-screen mode it starts at the top. The existing layout params are changed
        // in place.
        if (!fullScreen) {
            int topMargin = ScreenUtils.getStatusBarHeight();
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = topMargin;
        } else {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = 0;
        }
    }

    private void setWallpaper(Drawable wallpaper) {
        LockerSettings settings = LockerSettings.getInstance(viewContext);
        applyTopMargin(wallpaperView, settings.isFullScreen());
        wallpaperView.setBackground(wallpaper);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Log.e("SCREEN", "onWindowFocusChanged");
        super.onWindowFocusChanged(hasWindowFocus);
        // collapse the status bar through the hidden StatusBarManager API
        try {
            // StatusBarManager is not in the public SDK, so collapse is found by reflection on the
            // "statusbar" service. This runs on every focus change, whether focus is gained or
            // lost, and any failure is only printed.
            Object statusBarService = viewContext.getSystemService("statusbar");
            Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
            Method collapse = statusBarManagerClass.getMethod("collapse");
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setBatteryStatus(boolean show, int percent) {
        batteryText.updateBatteryStatus(show, percent);
    }

    public void refreshTime() {
        Calendar calendar = Calendar.getInstance();
    }

    @Override
    protected void onReset() {
        resumeView();
        resetGlowPad();
    }

    public void resumeView() {
        Logger.debug("LockScreenView", "onResume()");
        refreshTime();
    }

    /**
     * Keeps callCount from dropping when the source count falls. With a last count of 3 and a new
     * count of 1, the accumulator grows by 2 and callCount stays at 3; a following count of 4 then
     * gives 2 + 4 = 6.
     */
    private void updateCallCount(int count) {
        if (lastCallCount > count) {
            accumulatedCallCount += lastCallCount - count;
        }
        callCount = accumulatedCallCount + count;
        lastCallCount = count;
    }

    public void setCallSmsCount(int unreadType, int unreadNum) {
        Logger.info("LockScreenView", "setCallSmsCount(), mUnreadType:" + unreadType + ";unreadNum:"
                + unreadNum);
        if (unreadNum < 100) {
            String.valueOf(unreadNum);
        }
        // Type 1 updates the call count through the accumulator, type 2 replaces the SMS count
        // directly, and any other type changes nothing.
        if (unreadType == 1) {
            updateCallCount(unreadNum);
            if (callCount < 100) {
                String.valueOf(callCount);
            }
            if (callCount > 0) {
            }
        } else if (unreadType == 2) {
            smsCount = unreadNum;
        }
    }

    public void release() {
        if (wallpaperView != null) {
            wallpaperView.setBackgroundDrawable(null);
        }
        background = null;
        handler.removeMessages(100);
        clearWidgets();
    }

    @Override
    public void onGrabbed(View view, int handle) {
    }

    @Override
    public void onReleased(View view, int handle) {
        glowPadView.ping();
    }

    @Override
    public void onTrigger(View view, int target) {
        // Triggers are ignored while triggersDisabled is set. Each handled target sends one code,
        // and phone and SMS send the next code up when calls or messages are unread. Targets not
        // listed send nothing.
        if (!triggersDisabled) {
            final int resId = glowPadView.getResourceIdForTarget(target);
            // action codes handed to the mediator
            switch (resId) {
                case R.drawable.ic_item_phone:
                    int phoneTarget = 4663;
                    if (callCount > 0) {
                        phoneTarget = 4664;
                    }
                    mediator.dispatchAction(phoneTarget);
                    break;

                case R.drawable.ic_item_home:
                    mediator.dispatchAction(4660);
                    break;

                case R.drawable.ic_item_sms:
                    int smsTarget = 4661;
                    if (smsCount > 0) {
                        smsTarget = 4662;
                    }
                    mediator.dispatchAction(smsTarget);
                    break;
            }
        }
    }
    
    @Override  
    public void onGrabbedStateChange(View v, int handle) {  
    }

    @Override
    public void onFinishFinalAnimation() {
    }

    @Override
    public void onClick(View v) {
    }

    public void resetGlowPad() {
        glowPadView.reset(true);
    }

    private void clearWidgets() {
        AppWidgetHolder widgetHolder = AppWidgetHolder.getInstance();
        widgetHolder.stopListening();
        widgetContainer.removeAllViews();
    }
}
