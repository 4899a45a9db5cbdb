/*
 * Keeps one process-wide invisible view that can be laid over the screen as a one-pixel-wide,
 * full-height system overlay, with its global layout passes handed to a FullScreenLayoutListener
 * built around it. getInstance creates the view on the first call, attach adds it to the given
 * WindowManager and registers the listener, and detach removes it and clears the attached flag so
 * attach can run again. The static setters and getters give outside code access to layoutCount,
 * ready and the context; nothing in this class reads ready or layoutCount itself.
 */
package app.selravio.locker.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import unnamed.FullScreenLayoutListener;

public class FullScreenDetector extends View {
	private WindowManager windowManager = null;
	/**
	 * Shared by every getInstance call; only the first caller's context is ever stored.
	 */
	private static FullScreenDetector instance = null;
	private Context context;
	private boolean ready = false;
	private int layoutCount;
	/**
	 * Guards attach so a second call does not add the same view to the window manager twice.
	 */
	private boolean attached = false;
	
	public static int setLayoutCount(FullScreenDetector detector,  int count){
		detector.layoutCount = count;
		return detector.layoutCount;
	}
	public static Context getDetectorContext(FullScreenDetector detector ){
		return detector.context;
	}
	public static boolean setReady(FullScreenDetector detector,  boolean ready){
		detector.ready = ready;
		return detector.ready;
		}
	
	public static int getLayoutCount(FullScreenDetector detector){
		return detector.layoutCount;
	}
	private FullScreenDetector(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * instance for sigleton pattern
	 */
	public static synchronized FullScreenDetector getInstance(Context context) {
		// Later calls return the existing view and ignore the context passed in.
		if(instance == null){
			instance = new FullScreenDetector(context);
		}
		return instance;
	}
	
	/**
	 * to attach the detector to monitoring full screen
	 */
	public void attach(WindowManager windowManager) {
		
		if(!attached){
			try{

				this.windowManager = windowManager;
				
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				// One pixel wide and matching the parent's height, transparent and not focusable,
				// so the overlay takes no keys and shows nothing while still being laid out by the
				// window manager.
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
		        params.gravity = Gravity.TOP | Gravity.LEFT;
		        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		        params.width = 1;
		        params.height = WindowManager.LayoutParams.MATCH_PARENT;
		        params.format = PixelFormat.TRANSPARENT;
		        
				windowManager.addView(this, params);
				// Set only after addView returns, so a failed add leaves the detector detachable
				// and re-attachable.
				attached = true;
		        
				// The listener is added after the view is in the window, so each later layout pass
				// of the overlay reaches it.
				getViewTreeObserver().addOnGlobalLayoutListener(new FullScreenLayoutListener(this));
			}
			catch(Exception ex){
				Log.d("FullScreenDetector", " detect Exception:"+ex);
				attached = false;
			}
		}
		
		
	}
	
	/**
	 * remove the detector for do not anything
	 */
	public void detach() {
		try{
			// Any exception from removeView, such as the view not being in the window, is dropped
			// and the flag is still cleared.
			windowManager.removeView(this);
		}catch(Exception ex){
			
		}
		attached = false;
			
	}

	
	
	
}
