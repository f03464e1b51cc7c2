// Stand-in for the utility library (com.blankj.utilcode, SpanUtils), not served here: builds one styled line.
package com.blankj.utilcode.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;

public class SpanUtils {
    private final SpannableStringBuilder sb = new SpannableStringBuilder();
    private int start, end;

    public SpanUtils append(CharSequence text) {
        start = sb.length();
        if (text != null) sb.append(text);
        end = sb.length();
        return this;
    }

    private SpanUtils span(Object span) {
        if (end > start) sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) { return span(new ForegroundColorSpan(color)); }

    /** Image from the app's resources (needs Utils.init); align 2 = center (API 29+), else baseline. */
    public SpanUtils appendImage(int drawableRes, int align) {
        append("\u00A0");
        if (Utils.getApp() == null) return this;
        // Unlike this stub, the library centers align 2 images on every API level through its own
        // image span.
        return span(new ImageSpan(Utils.getApp(), drawableRes, align == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? DynamicDrawableSpan.ALIGN_CENTER : DynamicDrawableSpan.ALIGN_BASELINE));
    }

    public SpanUtils appendSpace(int sizePx) {
        return append(" ").span(new ReplacementSpan() {
            @Override
            public int getSize(Paint p, CharSequence t, int s, int e, Paint.FontMetricsInt fm) { return sizePx; }

            @Override
            public void draw(Canvas c, CharSequence t, int s, int e, float x, int top, int y, int b, Paint p) { }
        });
    }

    public SpannableStringBuilder create() { return sb; }
}
