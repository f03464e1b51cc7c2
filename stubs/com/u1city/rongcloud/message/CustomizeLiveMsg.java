// Stand-in for the maker's chat module (com.u1city.rongcloud), not served here: one live-room chat message, carried as JSON.
package com.u1city.rongcloud.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomizeLiveMsg extends MessageContent {
    public int messageType, senderType, isGuide; // senderType 1 = anchor
    public String nick, content, userId, logo, vip;

    public CustomizeLiveMsg() { }

    public CustomizeLiveMsg(int messageType, int senderType, String nick, String content) {
        this.messageType = messageType;
        this.senderType = senderType;
        this.nick = nick;
        this.content = content;
    }

    public int getMessageType() { return messageType; }
    public int getSenderType() { return senderType; }
    public String getNick() { return nick; }
    public String getContent() { return content; }
    public String getUserId() { return userId; }

    public String toJson() {
        try {
            return new JSONObject().put("messageType", messageType).put("senderType", senderType)
                    .put("nick", nick).put("content", content).put("userId", userId)
                    .put("logo", logo).put("vip", vip).put("isGuide", isGuide).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static CustomizeLiveMsg fromJson(String json) {
        CustomizeLiveMsg m = new CustomizeLiveMsg();
        try {
            JSONObject o = new JSONObject(json);
            m.messageType = o.optInt("messageType");
            m.senderType = o.optInt("senderType");
            m.nick = s(o, "nick"); m.content = s(o, "content"); m.userId = s(o, "userId");
            m.logo = s(o, "logo"); m.vip = s(o, "vip");
            m.isGuide = o.optInt("isGuide");
        } catch (JSONException ignored) {
        }
        return m;
    }

    private static String s(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }

    @Override
    public String toString() { return toJson(); }
}
