// Stand-in for AVLoadingIndicatorView (not served): three dots sized by the time of each draw (it
// schedules no frames itself: an endless animation would never let the host's looper go idle). show() is inlined in the
// caller through the fields startTime, dismissed, postedShow, delayedHide and delayedShow; hide()
// hides it, keeping it shown for at least 500 ms once visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long MIN_SHOW_TIME = 500;
    public long startTime = -1;
    public boolean dismissed;
    public boolean postedShow;
    private boolean postedHide;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Runnable delayedHide = () -> {
        postedHide = false;
        startTime = -1;
        setVisibility(GONE);
    };
    public final Runnable delayedShow = () -> {
        postedShow = false;
        if (!dismissed) {
            startTime = SystemClock.uptimeMillis();
            setVisibility(VISIBLE);
        }
    };

    /**
     * The indicator name and color attributes in attrs are not read, so this stub always draws
     * white dots.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void hide() {
        dismissed = true;
        removeCallbacks(delayedShow);
        postedShow = false;
        long shown = SystemClock.uptimeMillis() - startTime;
        if (startTime == -1 || shown >= MIN_SHOW_TIME) {
            setVisibility(GONE);
        } else if (!postedHide) {
            postDelayed(delayedHide, MIN_SHOW_TIME - shown);
            postedHide = true;
        }
    }

    /**
     * The dots move only when something else redraws the view, whereas the library keeps animating
     * on its own.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f, radius = Math.min(step, getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            float phase = ((now + i * 120) % 750) / 750f;
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius * (0.3f + 0.7f * Math.abs(1 - 2 * phase)), paint);
        }
    }
}
