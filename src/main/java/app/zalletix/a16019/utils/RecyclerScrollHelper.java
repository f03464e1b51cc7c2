/*
 * Adds a scroll listener that shows the button once the first visible position reaches the number
 * of positions on screen, and hides it otherwise.
 */
package app.zalletix.a16019.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a list's back-to-top button once the first screen of items has scrolled away.
 */
public class RecyclerScrollHelper {

    public static void bindScrollTop(RecyclerView recyclerView, final ImageView topButton, final GridLayoutManager manager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int first = manager.findFirstVisibleItemPosition();
                // With positions 0 to 9 visible, screenful is 10; the button shows once position
                // 10 or later is first.
                int screenful = manager.findLastVisibleItemPosition() - first + 1;
                topButton.setVisibility(first >= screenful ? View.VISIBLE : View.GONE);
            }
        });
    }
}
