/*
 * Reserves room around each grid item and paints the divider drawable into the bottom and right
 * parts of that room. The drawable's intrinsic height serves as the thickness on both axes.
 */
package app.zalletix.a16019.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider below and to the right of each grid item; with drawEdges the outer edges get
 * one too.
 */
public class GoodsItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean drawEdges;

    public GoodsItemDecoration(Context context, int drawableRes, boolean drawEdges) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.drawEdges = drawEdges;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = divider.getIntrinsicHeight();
        // With a size of 2, left and top are 2 only with drawEdges and 0 otherwise; right and
        // bottom are always 2.
        outRect.set(drawEdges ? size : 0, drawEdges ? size : 0, size, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int size = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size pixels past the right edge, so it also fills the corner
            // where the two strips meet.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(canvas);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(canvas);
        }
    }
}
