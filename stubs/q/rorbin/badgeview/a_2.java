// Stand-in for the badge library (q.rorbin.badgeview, Badge), not served here: a number badge bound to a view.
package q.rorbin.badgeview;

import android.view.View;

public interface a_2 {
    a_2 a(int number);

    a_2 d(int gravity);

    a_2 a(float offset, boolean isDp);

    a_2 g(boolean animate);

    a_2 a(View target);

    int getBadgeNumber();
}
