package app.selravio.locker.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import unnamed.FullScreenLayoutListener;

/**
 * Invisible one-pixel overlay whose layout passes are handed to FullScreenLayoutListener; there is
 * one instance per process.
 */
public class FullScreenDetector extends View {
	private WindowManager windowManager = null;
	private static FullScreenDetector instance = null;
	private Context context;
	private boolean ready = false;
	private int layoutCount;
	private boolean attached = false;
	
	/**
	 * These static accessors each read or store one field, and the setters return the value just
	 * stored.
	 */
	public static int setLayoutCount(FullScreenDetector paramFullScreenDetector,  int paramInt){
		paramFullScreenDetector.layoutCount = paramInt;
		return paramFullScreenDetector.layoutCount;
	}
	public static Context getDetectorContext(FullScreenDetector paramFullScreenDetector ){
		return paramFullScreenDetector.context;
	}
	public static boolean setReady(FullScreenDetector paramFullScreenDetector,  boolean paramBoolean){
		paramFullScreenDetector.ready = paramBoolean;
		return paramFullScreenDetector.ready;
		}
	
	public static int getLayoutCount(FullScreenDetector paramFullScreenDetector){
		return paramFullScreenDetector.layoutCount;
	}
	private FullScreenDetector(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * instance for sigleton pattern
	 */
	public static synchronized FullScreenDetector getInstance(Context context) {
		if(instance == null){
			instance = new FullScreenDetector(context);
		}
		return instance;
	}
	
	/**
	 * to attach the detector to monitoring full screen
	 */
	public void attach(WindowManager paramWindowManager ) {
		
		// Guards against adding the same view twice, which the window manager rejects.
		if(!attached){
			try{

				windowManager = paramWindowManager;
				
				WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
				localLayoutParams.type = 2006;
		        localLayoutParams.gravity = 51;
		        // Not focusable, so key input still reaches the windows below.
		        localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		        // One pixel wide, so the overlay covers almost nothing on screen.
		        localLayoutParams.width = 1;
		        localLayoutParams.height = -1;
		        localLayoutParams.format = -2;
		        
				windowManager.addView(this, localLayoutParams);
				// Marked attached only once addView has returned without throwing.
				attached = true;
		        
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
			windowManager.removeView(this);
		}catch(Exception ex){
			
		}
		// Cleared even when removal fails, for example when attach never ran and windowManager is
		// still null; that exception is swallowed.
		attached = false;
			
	}

	
	
	
}
