// Stand-in for the side menu's FlipAnimation (not served): turns a view about its left edge
// (the vertical axis at x = 0, pivot height centerY) from one angle to another, in perspective as
// seen from 576 px away (what android.graphics.Camera does; its matrix is set here directly).
package anim;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private final float fromDegrees, toDegrees, centerY;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerY = centerY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double radians = Math.toRadians(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
        Matrix matrix = t.getMatrix();
        matrix.setValues(new float[]{(float) Math.cos(radians), 0, 0, 0, 1, 0, (float) Math.sin(radians) / 576f, 0, 1});
        matrix.preTranslate(0, -centerY);
        matrix.postTranslate(0, centerY);
    }
}
