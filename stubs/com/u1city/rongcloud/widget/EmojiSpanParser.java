// Stand-in for the maker's chat module (com.u1city.rongcloud), not served here: turns emoji codes like [smile] into unicode emoji.
package com.u1city.rongcloud.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

public class EmojiSpanParser {
    /** smile, laugh, heart, strong */
    public static final String[] CODES = {"[\u5FAE\u7B11]", "[\u5927\u7B11]", "[\u7231\u5FC3]", "[\u5F3A]"};
    public static final String[] EMOJI = {"\uD83D\uDE0A", "\uD83D\uDE04", "\u2764", "\uD83D\uDC4D"};

    public static CharSequence parse(String text, float textSize) {
        return parse((CharSequence) text, textSize);
    }

    public static CharSequence parse(CharSequence text, float textSize) {
        if (text == null) return "";
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        for (int k = 0; k < CODES.length; k++) {
            for (int i = 0; (i = TextUtils.indexOf(sb, CODES[k], i)) >= 0; i += EMOJI[k].length()) {
                sb.replace(i, i + CODES[k].length(), EMOJI[k]);
                sb.setSpan(new AbsoluteSizeSpan((int) textSize), i, i + EMOJI[k].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }
}
