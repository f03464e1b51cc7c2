// Stand-in for the maker's chat module (com.u1city.rongcloud), not served here: receives the live room's chat lines.
package com.u1city.rongcloud.listener;

import com.u1city.rongcloud.message.CustomizeLiveMsg;

public interface LiveMessageListener {
    void onMessageReceived(CustomizeLiveMsg msg, boolean hideFacePanel);

    void onError();
}
