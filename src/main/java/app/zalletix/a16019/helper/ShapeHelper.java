/*
 * Replaces a view's background with a new GradientDrawable of one solid colour and rounded
 * corners. The colour comes either as a value or as a resource resolved from the view's own
 * context.
 */
package app.zalletix.a16019.helper;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Gives views a rounded, solid background.
 */
public class ShapeHelper {
    private static final ShapeHelper INSTANCE = new ShapeHelper();

    public static ShapeHelper getInstance() {
        return INSTANCE;
    }

    public void setRoundColor(View view, float radiusPx, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels; the caller converts from dp.
        drawable.setCornerRadius(radiusPx);
        drawable.setColor(color);
        view.setBackgroundDrawable(drawable);
    }

    public void setRoundColorRes(View view, float radiusPx, int colorRes) {
        setRoundColor(view, radiusPx, ContextCompat.getColor(view.getContext(), colorRes));
    }
}
