/*
 * Draws a filled circle with a soft shadow ring around it, centered on the owning drawable's
 * bounds. The constructor builds a radial gradient once, running from translucent black to
 * transparent. draw paints the shadow circle first and then the filled circle over it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.OvalShape;

class ShadowOvalShape extends OvalShape {
    final ProgressRingDrawable owner;
    private int shadowRadius;
    private int diameter;
    private RadialGradient shadowGradient;
    private Paint shadowPaint = new Paint();

    public ShadowOvalShape(ProgressRingDrawable owner, int shadowRadius, int diameter) {
        super();
        this.owner = owner;
        this.shadowRadius = shadowRadius;
        this.diameter = diameter;
        shadowGradient = new RadialGradient(this.diameter / 2, this.diameter / 2,
                this.shadowRadius, new int[] {
                0x3D000000, Color.TRANSPARENT
        }, null, Shader.TileMode.CLAMP);
        shadowPaint.setShader(shadowGradient);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        final int centerX = owner.getBounds().centerX();
        final int centerY = owner.getBounds().centerY();
        // The shadow radius is diameter/2 plus shadowRadius: a diameter of 40 and a shadowRadius
        // of 4 give 24, drawn before the fill of radius 20. Integer division drops half a pixel
        // for odd diameters.
        canvas.drawCircle(centerX, centerY, (diameter / 2 + shadowRadius), shadowPaint);
        canvas.drawCircle(centerX, centerY, diameter / 2, paint);
    }
}
