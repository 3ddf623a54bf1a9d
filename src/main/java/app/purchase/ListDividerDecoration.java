/*
 * RecyclerView decoration that paints one drawable as a horizontal divider beneath the attached
 * children, spanning the padded width.
 */
package app.purchase;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public ListDividerDecoration(Drawable drawable) {
        this.divider = drawable;
    }

    // Draws the divider below every child except the last one
    @Override
    public final void onDraw(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
        int left = recyclerView.getPaddingLeft();
        int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        // The bound childCount - 2 skips the last attached child; with zero or one child, nothing
        // is drawn.
        for (int i = 0; i <= recyclerView.getChildCount() - 2; i++) {
            View child = recyclerView.getChildAt(i);
            // A child with bottom 200, bottomMargin 8 and a divider 2 px high gets bounds from 208
            // to 210.
            int top = ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + child.getBottom();
            int bottom = this.divider.getIntrinsicHeight() + top;
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }
}
