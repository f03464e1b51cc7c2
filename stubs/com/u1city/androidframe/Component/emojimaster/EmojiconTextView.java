// Stand-in for the maker's UI framework (com.u1city.androidframe), not served here: a TextView that shows emoji codes as emoji.
package com.u1city.androidframe.Component.emojimaster;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.u1city.rongcloud.widget.EmojiSpanParser;

public class EmojiconTextView extends TextView {
    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Also runs from the TextView constructor; uses no fields of this class.
        if (text != null && TextUtils.indexOf(text, '[') >= 0) {
            text = EmojiSpanParser.parse(text, getTextSize());
        }
        super.setText(text, type);
    }
}
