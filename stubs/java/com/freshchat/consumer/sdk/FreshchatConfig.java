// Stand-in for the Freshchat Android SDK: the app id and key Freshchat is started with (the key is
// taken and dropped: no chat server is reached here).
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    private final String appId;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
    }

    String getAppId() {
        return appId;
    }
}
