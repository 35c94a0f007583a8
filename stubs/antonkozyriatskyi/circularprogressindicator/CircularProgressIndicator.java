/*
 * Stores the value and maximum given to setProgress and redraws. onDraw sweeps a ring clockwise
 * from the top, covering progress/max of 360 degrees, and centres the truncated percentage. A
 * maximum of zero or less draws no arc and shows 0%.
 */
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the circular progress view library, which no registry serves: keeps the progress
 * it is given and draws it as a ring with the percentage in the middle.
 */
public class CircularProgressIndicator extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private double progress;
    private double maxProgress = 100;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8f);
        ringPaint.setColor(Color.parseColor("#3d51b9"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32f);
    }

    public void setProgress(double current, double max) {
        progress = current;
        maxProgress = max;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = maxProgress <= 0 ? 0f : (float) (360 * progress / maxProgress);
        canvas.drawArc(bounds, -90f, sweep, false, ringPaint);
        int percent = maxProgress <= 0 ? 0 : (int) (100 * progress / maxProgress);
        canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
