// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): handles one push that a
// push provider received, taking off first if Airship has not yet (the provider's name is taken and
// dropped: this stand-in has one provider).
package com.urbanairship.push;

import android.content.Context;

import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class IncomingPushRunnable implements Runnable {
    private final Context context;
    private final PushMessage message;

    private IncomingPushRunnable(Builder builder) {
        this.context = builder.context;
        this.message = builder.message;
    }

    @Override
    public void run() {
        Autopilot.automaticTakeOff(context);
        UAirship.shared().getPushManager().deliverPush(message);
    }

    public static class Builder {
        private final Context context;
        private PushMessage message;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setMessage(PushMessage message) {
            this.message = message;
            return this;
        }

        public Builder setProviderClass(String providerClass) {
            return this;
        }

        public IncomingPushRunnable build() {
            return new IncomingPushRunnable(this);
        }
    }
}
