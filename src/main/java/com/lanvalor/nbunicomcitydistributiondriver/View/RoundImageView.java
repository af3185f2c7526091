/*
 * Draws the image clipped to a circle: onSizeChanged rebuilds the circle path, and onDraw draws
 * the normal image inside it.
 */
package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView drawn inside the largest circle that fits it (head images). */
public class RoundImageView extends AppCompatImageView {
    private final Path circle = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circle.reset();
        // Centred, with a radius of half the shorter side: a 200x120 view gets a circle of radius
        // 60 at (100, 60).
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        // Restoring to the saved count lifts the clip, so later drawing on this canvas is not cut
        // to the circle.
        canvas.restoreToCount(save);
    }
}
