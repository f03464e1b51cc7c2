// Stand-in for the badge library (q.rorbin.badgeview, Badge), not served here: a number badge bound to a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int number);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDp);

    Badge hide(boolean animate);

    Badge bindTarget(View target);

    int getBadgeNumber();
}
