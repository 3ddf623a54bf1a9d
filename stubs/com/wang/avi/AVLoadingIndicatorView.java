// Stand-in for AVLoadingIndicatorView (not served): three dots sized by the time of each draw (it
// schedules no frames itself: an endless animation would never let the host's looper go idle). show() is inlined in the
// caller through the fields a (start time), q (dismissed), p (show posted), r (delayed hide) and
// s (delayed show); a() hides it, keeping it shown for at least 500 ms once visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long MIN_SHOW_TIME = 500;
    public long a = -1;
    public boolean q;
    public boolean p;
    private boolean postedHide;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Runnable r = () -> {
        postedHide = false;
        a = -1;
        setVisibility(GONE);
    };
    public final Runnable s = () -> {
        p = false;
        if (!q) {
            a = SystemClock.uptimeMillis();
            setVisibility(VISIBLE);
        }
    };

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void a() {
        q = true;
        removeCallbacks(s);
        p = false;
        long shown = SystemClock.uptimeMillis() - a;
        if (a == -1 || shown >= MIN_SHOW_TIME) {
            setVisibility(GONE);
        } else if (!postedHide) {
            postDelayed(r, MIN_SHOW_TIME - shown);
            postedHide = true;
        }
    }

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
