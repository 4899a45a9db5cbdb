/*
 * Image view that draws a stroked rectangle, white by default, over the image around its full
 * bounds. The border colour and stroke width can be set.
 */
package app.selravio.locker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {
    private Paint borderPaint;
    private Rect borderRect;

    public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBorder();
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBorder();
    }

    public BorderImageView(Context context) {
        super(context);
        initBorder();
    }

    private void initBorder() {
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // onSizeChanged sizes this rectangle to the whole view.
        borderRect = new Rect();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    /**
     * The stroke is centred on the rectangle's edges, so about half of it falls outside the view
     * and is clipped. A width of 0 draws a hairline.
     */
    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(borderRect, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        borderRect.set(0, 0, w, h);
    }

}
