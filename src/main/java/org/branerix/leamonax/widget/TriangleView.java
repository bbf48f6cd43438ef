/*
 * Draws a filled triangle spanning the whole view in the secondary text color; setUp flips its
 * direction and asks for a redraw.
 */
package org.branerix.leamonax.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import org.branerix.leamonax.R;

/** A solid triangle that points down, or up once setUp(true) is called. */
public class TriangleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mPath = new Path();

    private boolean mUp;

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(context.getColor(R.color.text_secondary));
    }

    public void setUp(boolean up) {
        mUp = up;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corners come from the current size on every draw, so the triangle follows layout
        // changes. Pointing down it runs (0,0), (w,0), (w/2,h): a 20 by 10 view puts the tip at
        // (10,10). Pointing up it mirrors this, with the base along the bottom and the tip at
        // (w/2,0).
        float w = getWidth(), h = getHeight();
        // The path object is reused between draws, so it is cleared first.
        mPath.reset();
        mPath.moveTo(0, mUp ? h : 0);
        mPath.lineTo(w, mUp ? h : 0);
        mPath.lineTo(w / 2, mUp ? 0 : h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
