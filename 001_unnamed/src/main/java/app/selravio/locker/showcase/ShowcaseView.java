/*
 * Full-window overlay that dims the screen and highlights one target view; ShowcaseDrawer draws
 * the actual shapes and icon. createAndAttach adds it to the activity's decor view and calls
 * setShowcase, which picks the icon and posts a ShowcasePostRunnable on the target view. The
 * target bounds arrive later through the static setShowcaseBounds, which also redraws the view.
 * Until then dispatchDraw draws only the children.
 */
package app.selravio.locker.showcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.selravio.locker.applocker.R;

import unnamed.Logger;
import unnamed.ShowcaseDrawer;
import unnamed.ShowcaseTarget;
import unnamed.ShowcasePostRunnable;

public class ShowcaseView extends RelativeLayout {

    private int backgroundColor;
    /**
     * -1 means no target position yet; dispatchDraw skips all showcase drawing while either
     * coordinate is negative.
     */
    private int showcaseX = -1;
    private int showcaseY = -1;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private ShowcaseDrawer showcaseDrawer;
    public int showcaseType;

    public ShowcaseView(Context context, int type) {
        super(context);
        showcaseType = type;
        initView();
    }

    private void initView() {
        backgroundColor = getResources().getColor(R.color.showcase_bg_color);
        showcaseDrawer = new ShowcaseDrawer(getContext());
        configureLayerType(true);
    }
    public void hide() {
        setVisibility(View.GONE);
    }
   
   
    /**
     * Posting to the target view defers the bounds work until that view's message queue runs it,
     * instead of doing it during this call.
     */
    public void setShowcase(ShowcaseTarget showcaseHost, int type) {
        showcaseType = type;
        Drawable icon = getResources().getDrawable(R.drawable.cling_clone_icon_page);
        // Type 5 uses the apply icon; every other type keeps the clone icon.
        if (showcaseType == 5) {
            icon = getResources().getDrawable(R.drawable.cling_apply_icon_page);
        }
        showcaseDrawer.setIcon(icon);
        showcaseHost.getTargetView().post(new ShowcasePostRunnable(this, showcaseHost));
    }

    /**
     * Static entry point so code outside the class can set the private bounds; setting them
     * redraws the view.
     */
    public static void setShowcaseBounds(ShowcaseView view, int localX, int localY, int width,
                                         int height) {
        view.setShowcaseBounds(localX, localY, width, height);
    }

    private void setShowcaseBounds(int localX, int localY, int width, int height) {
        this.showcaseX = localX;
        this.showcaseY = localY;
        this.viewWidth = width;
        this.viewHeight = height;
        Logger.debug("ShowcaseView", "mShowcaseX:" + showcaseX + ",mShowcaseY:" + showcaseY + ",mViewWidth:" + viewWidth + ",mViewHeight:" + viewHeight);
        this.invalidate();
    }

    /**
     * With init true, a hardware-accelerated view gets a hardware layer whose paint uses OVERLAY
     * blending, and other views get a software layer. Versions before Honeycomb have no layer
     * types, so they use the drawing cache instead. The constructor passes true.
     */
    private void configureLayerType(boolean init) {
        if (init) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (this.isHardwareAccelerated()) {
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                    setLayerType(LAYER_TYPE_HARDWARE, paint);
                } else {
                    setLayerType(LAYER_TYPE_SOFTWARE, null);
                }
            } else {
                setDrawingCacheEnabled(true);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            } else {
                setDrawingCacheEnabled(true);
            }
        }
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (showcaseX < 0 || showcaseY < 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Type 2 draws the plain shape with no dimming colour. Types 3 and 4 draw the plain shape
        // over the colour, and all other types draw the highlight over it. Every type then draws
        // the overlay, and children are drawn last so they sit on top.
        showcaseDrawer.setBounds(showcaseX, showcaseY, viewWidth, viewHeight);
        // type 2 is drawn without the background color
        if (showcaseType == 2) {
            showcaseDrawer.drawPlain(canvas);
        } else {
            canvas.drawColor(backgroundColor);
            if (showcaseType == 3 ||
                    showcaseType == 4) {
                showcaseDrawer.drawPlain(canvas);
            } else {
                showcaseDrawer.drawHighlight(canvas);
            }
        }
        showcaseDrawer.setTarget(showcaseType, showcaseX, showcaseY);
        showcaseDrawer.drawOverlay(canvas);
        super.dispatchDraw(canvas);
    }

    public static ShowcaseView createAndAttach(Activity activity, ShowcaseTarget host, int type) {
        ShowcaseView view = new ShowcaseView(activity, type);
        ViewGroup viewGroup = (ViewGroup)activity.getWindow().getDecorView();
        viewGroup.addView(view);
        view.setShowcase(host, type);
        return view;
    }
}
