// Stand-in for the maker's chat module (com.u1city.rongcloud), not served here: the chat input panel (text field, send button, emoji row).
package com.u1city.rongcloud.input;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u1city.rongcloud.RongCloudManager;
import com.u1city.rongcloud.widget.EmojiSpanParser;

public class ChatInputFragment extends Fragment {
    private static final String ARG_EMOJI = "emojiMode";
    private EditText edit;
    private View emojiRow;

    public static ChatInputFragment newInstance(boolean emojiMode) {
        ChatInputFragment f = new ChatInputFragment();
        Bundle b = new Bundle();
        b.putBoolean(ARG_EMOJI, emojiMode);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        int pad = Math.round(8 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout row = new LinearLayout(c);
        row.setPadding(pad, pad, pad, pad);
        edit = new EditText(c);
        edit.setSingleLine(true);
        row.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(c);
        send.setText("\u53D1\u9001");
        send.setOnClickListener(v -> send());
        row.addView(send);
        root.addView(row);
        LinearLayout emojis = new LinearLayout(c);
        for (String code : EmojiSpanParser.CODES) {
            TextView tv = new TextView(c);
            tv.setText(code);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(v -> edit.getText().append(code));
            emojis.addView(tv);
        }
        root.addView(emojis);
        emojiRow = emojis;
        setEmojiMode(getArguments() != null && getArguments().getBoolean(ARG_EMOJI));
        return root;
    }

    public void setEmojiMode(boolean emojiMode) {
        if (getArguments() != null) getArguments().putBoolean(ARG_EMOJI, emojiMode);
        if (emojiRow != null) emojiRow.setVisibility(emojiMode ? View.VISIBLE : View.GONE);
    }

    public void onPanelShown() {
        if (edit != null) edit.requestFocus();
    }

    private void send() {
        String text = edit.getText().toString().trim();
        if (text.isEmpty()) return;
        RongCloudManager.getInstance().sendMessage(text);
        edit.setText("");
    }
}
