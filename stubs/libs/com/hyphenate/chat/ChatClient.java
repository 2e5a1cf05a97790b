/* Stand-in for the Easemob helpdesk SDK's ChatClient: no chat service here. It signs in any
 * account the backend handed out (non-empty name and password), keeps the session for the
 * run and signs out again. */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private String user;
    private ChatManager chatManager;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(202, "user name or password is empty");
            return;
        }
        user = userName;
        chatManager = new ChatManager();
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public String currentUserName() {
        return user;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void logout(boolean unbindToken, Callback callback) {
        user = null;
        chatManager = null;
        if (callback != null) callback.onSuccess();
    }
}
