/*
 * Stand-in for the FancyCoverFlow library, which no registry serves: a small cover-flow gallery on
 * android.widget.Gallery. Items away from the centre are scaled down, faded, desaturated and turned,
 * each in proportion to their distance from the centre (up to the action distance).
 */
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    private float unselectedAlpha = 1.0f;
    private float unselectedSaturation = 1.0f;
    private float unselectedScale = 1.0f;
    private int maxRotation = 0;
    private float scaleDownGravity = 0.5f;
    private int actionDistance = ACTION_DISTANCE_AUTO;
    private final Camera camera = new Camera();

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int width = child.getWidth();
        int height = child.getHeight();
        int centre = getWidth() / 2;
        int childCentre = child.getLeft() + width / 2;
        int distance = actionDistance == ACTION_DISTANCE_AUTO ? (getWidth() + width) / 2 : actionDistance;
        float effect = distance <= 0 ? 0 : Math.max(-1f, Math.min(1f, (childCentre - centre) / (float) distance));
        float amount = Math.abs(effect);

        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - amount * (1f - unselectedAlpha));

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f - amount * (1f - unselectedSaturation));
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        child.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        camera.save();
        camera.rotateY(-effect * maxRotation);
        camera.getMatrix(t.getMatrix());
        camera.restore();
        t.getMatrix().preTranslate(-width / 2f, -height / 2f);
        t.getMatrix().postTranslate(width / 2f, height / 2f);

        float scale = 1f - amount * (1f - unselectedScale);
        t.getMatrix().postScale(scale, scale, width / 2f, height * scaleDownGravity);
        return true;
    }

    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
