// Stand-in for the Freshchat Android SDK: the app id and key Freshchat is started with.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    private final String appId;
    private final String appKey;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    String getAppId() {
        return appId;
    }

    String getAppKey() {
        return appKey;
    }
}
