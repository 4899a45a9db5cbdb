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
	
	protected LockScreenMediator mediator;
	public Context viewContext;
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

		this.viewContext = context;
		this.mediator = lockController;

		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

	}

	public View wallpaperView;

	/**
	 * Hook for subclasses that is empty here.
	 */
	protected void onReset() {
	}

	/**
	 * Called by a subclass once its layout is in place: the view takes the focus, so that keys
	 * reach the lock while it is shown.
	 */
	protected void initBaseView() {
		requestFocus();
	}

	/**
	 * Brings the view up to date while it stays shown: the subclass resets its state in onReset.
	 */
	public void refresh() {
		onReset();
		invalidate();
	}

	private void clearBackgroundColor() {
		if (wallpaperView != null) {
			wallpaperView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Static entry point for clearBackgroundColor, which does nothing while wallpaperView is
	 * null.
	 */
	public static void resetBackground(LockScreenBaseView view) {
		view.clearBackgroundColor();
	}

}
