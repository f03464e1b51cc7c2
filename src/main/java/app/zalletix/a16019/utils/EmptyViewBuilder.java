/*
 * Collects an image resource and a tip text through chained setters. build then makes a vertical
 * LinearLayout with the image centred above the text. Each build call returns a fresh view, so one
 * builder can serve several lists.
 */
package app.zalletix.a16019.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the view a list shows when it has nothing: an image above a tip.
 */
public class EmptyViewBuilder {
    private final Context context;
    /**
     * Stays 0 if setImage is never called, and setImageResource(0) shows no image.
     */
    private int imageRes;
    private String tips;

    public EmptyViewBuilder(Context context) {
        this.context = context;
    }

    public EmptyViewBuilder setImage(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public EmptyViewBuilder setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public View build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 48 dp converted to pixels: at density 2.0 that is 96 px above and below.
        int padding = (int) (48 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(0, padding, 0, padding);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setText(tips);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(text);
        return layout;
    }
}
