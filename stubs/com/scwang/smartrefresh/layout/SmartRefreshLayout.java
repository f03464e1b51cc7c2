// Stand-in for the SmartRefreshLayout library (not served here in the package the app calls): only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.*;
import android.widget.FrameLayout;

import static android.view.MotionEvent.*;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.d;

public class SmartRefreshLayout extends FrameLayout implements h {
    private final int slop;
    private final float trigger;
    private boolean refreshing, loading, dragging, loadMoreEnabled = true, refreshEnabled = true;
    private float downY;
    private d listener;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 80 * context.getResources().getDisplayMetrics().density;
    }

    // r = autoRefresh, c = enable load more, e = enable refresh, a = set listener, b = finish refresh, n = finish load more
    public void r() {
        if (refreshing) return;
        refreshing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.a_(SmartRefreshLayout.this);
            }
        });
    }

    public void c(boolean enabled) { loadMoreEnabled = enabled; }
    public void e(boolean enabled) { refreshEnabled = enabled; }
    public void a(d l) { listener = l; }
    public void b(boolean success) { refreshing = false; }
    public void n() { loading = false; }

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
        if (was && a == ACTION_UP && dy > trigger) r();
        return was && !intercept;
    }
}
