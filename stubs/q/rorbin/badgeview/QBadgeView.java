// Stand-in for the badge library (q.rorbin.badgeview, QBadgeView), not served here: a small red number kept at a corner of its target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    private View target;
    private int number, gravity = Gravity.END | Gravity.TOP;
    private float offset;
    private final View.OnLayoutChangeListener relayout = (v, l, t, r, b, ol, ot, or, ob) -> place();

    public QBadgeView(Context context) {
        super(context);
        float d = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        bg.setCornerRadius(10 * d);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int p = (int) (4 * d);
        setMinWidth(4 * p);
        setMinHeight(4 * p);
        setPadding(p, 0, p, 0);
        setVisibility(GONE);
        addOnLayoutChangeListener(relayout);
    }

    @Override
    public Badge bindTarget(View view) {
        if (target != null) target.removeOnLayoutChangeListener(relayout);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        target = view;
        if (view != null) {
            view.addOnLayoutChangeListener(relayout);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            place();
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int n) {
        // Negative numbers are clamped to 0 and hide the badge here, while the library shows a dot
        // for them.
        number = Math.max(n, 0);
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int g) {
        gravity = g;
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float off, boolean isDp) {
        offset = isDp ? off * getResources().getDisplayMetrics().density : off;
        place();
        return this;
    }

    @Override
    public Badge hide(boolean animate) { return setBadgeNumber(0); }

    @Override
    public int getBadgeNumber() { return number; }

    private void place() {
        View t = target;
        if (t == null) return;
        int w = getWidth(), h = getHeight();
        int hg = Gravity.getAbsoluteGravity(gravity, t.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        setX(hg == Gravity.LEFT ? t.getLeft() + offset - w / 2f : hg == Gravity.RIGHT
                ? t.getRight() - offset - w / 2f : (t.getLeft() + t.getRight() - w) / 2f);
        setY(vg == Gravity.BOTTOM ? t.getBottom() - offset - h / 2f : vg == Gravity.TOP
                ? t.getTop() + offset - h / 2f : (t.getTop() + t.getBottom() - h) / 2f);
    }
}
