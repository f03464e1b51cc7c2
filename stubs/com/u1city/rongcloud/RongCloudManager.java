// Stand-in for the maker's chat module (com.u1city.rongcloud), not served here: joins the room's group, relays chat lines.
package com.u1city.rongcloud;

import android.content.Context;

import com.u1city.rongcloud.listener.LiveMessageListener;
import com.u1city.rongcloud.message.CustomizeLiveMsg;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class RongCloudManager implements RongIMClient.OnReceiveMessageListener {
    private static final RongCloudManager INSTANCE = new RongCloudManager();
    private LiveMessageListener liveListener;
    private String name, logo, userId, vip;
    private int senderType, isGuide;

    public static RongCloudManager getInstance() { return INSTANCE; }
    public String getGroupId() { return RongIMClient.getInstance().getGroupId(); }

    public void joinGroup(Context context, String groupId, boolean isAnchor) {
        RongIMClient.getInstance().joinGroup(groupId);
    }

    public void quitGroup() { RongIMClient.getInstance().quitGroup(); }

    public void setUserInfo(String name, String logo, String userId, int senderType, int isGuide, String vip) {
        this.name = name; this.logo = logo; this.userId = userId;
        this.senderType = senderType; this.isGuide = isGuide; this.vip = vip;
        RongIMClient.getInstance().setCurrentUserId(userId);
    }

    public void setLiveMessageListener(LiveMessageListener l) {
        liveListener = l;
        if (l != null) RongIMClient.setOnReceiveMessageListener(this);
    }

    public LiveMessageListener getLiveMessageListener() { return liveListener; }

    public void sendMessage(String text) {
        CustomizeLiveMsg m = new CustomizeLiveMsg(0, senderType, name, text);
        m.userId = userId; m.logo = logo; m.vip = vip; m.isGuide = isGuide;
        RongIMClient.getInstance().sendMessage(m);
        if (liveListener != null) liveListener.onMessageReceived(m, true);
    }

    @Override
    public boolean onReceived(Message message, int left) {
        LiveMessageListener l = liveListener;
        if (l != null && message.getContent() instanceof CustomizeLiveMsg) {
            l.onMessageReceived((CustomizeLiveMsg) message.getContent(), false);
        }
        return true;
    }
}
