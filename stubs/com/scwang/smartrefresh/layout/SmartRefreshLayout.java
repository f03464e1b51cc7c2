// Stand-in for the SmartRefreshLayout library (not served here in the package the app calls): only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.*;
import android.widget.FrameLayout;

import static android.view.MotionEvent.*;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int slop;
    private final float trigger;
    private boolean refreshing, loading, dragging, loadMoreEnabled = true, refreshEnabled = true;
    private float downY;
    private OnRefreshListener listener;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void autoRefresh() {
        if (refreshing) return;
        refreshing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    /**
     * Stored but never read here, so pulling up never loads more, unlike SmartRefreshLayout, which
     * loads more on pull-up when this is enabled.
     */
    public void setEnableLoadMore(boolean enabled) { loadMoreEnabled = enabled; }
    public void setEnableRefresh(boolean enabled) { refreshEnabled = enabled; }
    public void setOnRefreshListener(OnRefreshListener l) { listener = l; }
    /**
     * Only clears the flag here, and the success argument is ignored; SmartRefreshLayout also
     * animates its header closed.
     */
    public void finishRefresh(boolean success) { refreshing = false; }
    public void finishLoadMore() { loading = false; }

    private View target() { return getChildCount() > 0 ? getChildAt(0) : null; }

    private boolean canPull() {
        View t = target();
        return refreshEnabled && !refreshing && t != null && !t.canScrollVertically(-1);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) { return track(e, true); }
    @Override public boolean onTouchEvent(MotionEvent e) { return track(e, false); }

    private boolean track(MotionEvent e, boolean intercept) {
        View t = target();
        float dy = e.getY() - downY;
        int a = e.getActionMasked();
        if (a == ACTION_DOWN) { downY = e.getY(); dragging = false; return !intercept && canPull(); }
        if (a == ACTION_MOVE) {
            if (!dragging && canPull() && dy > slop) dragging = true;
            if (dragging && !intercept) t.setTranslationY(Math.max(0f, dy) / 2);
            return dragging;
        }
        if (a != ACTION_UP && a != ACTION_CANCEL) return false;
        boolean was = dragging;
        dragging = false;
        if (t != null) t.setTranslationY(0);
        if (was && a == ACTION_UP && dy > trigger) autoRefresh();
        return was && !intercept;
    }
}
