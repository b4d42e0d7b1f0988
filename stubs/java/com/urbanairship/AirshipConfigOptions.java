// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): the settings Airship
// takes off with (the app keys, secrets and sender are taken and dropped: this stand-in reaches no
// Airship server).
package com.urbanairship;

public class AirshipConfigOptions {
    public final boolean inProduction;
    public final int notificationAccentColor;
    public final String notificationChannel;
    public final int notificationIcon;

    private AirshipConfigOptions(Builder builder) {
        inProduction = builder.inProduction;
        notificationAccentColor = builder.notificationAccentColor;
        notificationChannel = builder.notificationChannel;
        notificationIcon = builder.notificationIcon;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean inProduction;
        private int notificationAccentColor;
        private String notificationChannel;
        private int notificationIcon;

        /**
         * This setter and the other key, secret and sender setters drop their argument, unlike
         * Airship's builder, which keeps them in the options it builds.
         */
        public Builder setDevelopmentAppKey(String key) {
            return this;
        }

        public Builder setDevelopmentAppSecret(String secret) {
            return this;
        }

        public Builder setProductionAppKey(String key) {
            return this;
        }

        public Builder setProductionAppSecret(String secret) {
            return this;
        }

        public Builder setInProduction(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        public Builder setGcmSender(String sender) {
            return this;
        }

        public Builder setNotificationAccentColor(int color) {
            notificationAccentColor = color;
            return this;
        }

        public Builder setNotificationChannel(String channelId) {
            notificationChannel = channelId;
            return this;
        }

        public Builder setNotificationIcon(int iconRes) {
            notificationIcon = iconRes;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
