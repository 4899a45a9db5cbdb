package app.selravio.locker.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.LockScreenHandler;
import unnamed.LockScreenMediator;

/**
 * Base class for the lock screen views
 */
public abstract class LockScreenBaseView extends FrameLayout {
	
	protected LockScreenMediator lockController;
	public Context context;
	public BitmapDrawable background = null;

	/**
	 * Created with the view, so each instance has its own handler.
	 */
	private Handler handler = new LockScreenHandler(this);

	/**
	 * Focusable in touch mode with descendants blocked, so this view itself holds focus while
	 * shown.
	 */
	public LockScreenBaseView(Context context, LockScreenMediator lockController) {
		super(context);

		this.context = context;
		this.lockController = lockController;

		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

	}

	public View backgroundView;

	/**
	 * Hook for subclasses that is empty here.
	 */
	protected void onReset() {
	}

	private void clearBackgroundColor() {
		if (backgroundView != null) {
			backgroundView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Static entry point for clearBackgroundColor, which does nothing while backgroundView is
	 * null.
	 */
	public static void resetBackground(LockScreenBaseView view) {
		view.clearBackgroundColor();
	}

}
