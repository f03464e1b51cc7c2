// Stand-in for the maker's framework (com.u1city.androidframe), not served anywhere: drops taps that come too fast.
package com.u1city.androidframe.common.click;

import android.os.SystemClock;

public class FastClickChecker {
    private final long interval;
    private long lastClick = -1;

    public FastClickChecker(long intervalMillis) {
        this.interval = intervalMillis;
    }

    /** True when this tap comes within the interval of the last accepted one; accepted taps are remembered. */
    public boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClick >= 0 && now - lastClick < interval) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
