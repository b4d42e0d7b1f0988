package com.urbanairship.push.fcm;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.urbanairship.Autopilot;
import com.urbanairship.push.PushMessage;

import e.f.a.c.x.a0_2;
import e.f.c.r.t_2;
import e.i.d0.e_2;
import e.i.d0.f;
import e.i.g;
import e.i.h0.i;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import q.g.a;

public class AirshipFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(t_2 remoteMessage) {
        // Blocks the delivery thread until the push task finishes, so the service does not return
        // while the message is still being processed.
        Context applicationContext = getApplicationContext();

        // Build the data map once from the extras, leaving out Google/GCM internal keys.
        if (remoteMessage.f == null) {
            Bundle extras = remoteMessage.e;
            a<String, String> data = new a<>();
            // Only String values are kept; a key whose value is another type never reaches the
            // PushMessage.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, stringValue);
                    }
                }
            }
            // Cached on the message, so a later call reuses this filtered map instead of
            // rebuilding it.
            remoteMessage.f = data;
        }
        Map<String, String> pushData = remoteMessage.f;
        PushMessage message = new PushMessage(pushData);
        CountDownLatch latch = new CountDownLatch(1);

        e.i.h0.a.b builder = new e.i.h0.a.b(applicationContext);
        builder.b = message;
        String providerClass = builder.c = FcmPushProvider.class.toString();
        ExecutorService executor = i.u;
        a0_2.a((Object) providerClass, "Provider class missing");
        a0_2.a(builder.b, "Push Message missing");

        // The task is built only after both required fields are set and checked.
        Future<?> future = executor.submit(new e.i.h0.a(builder, null));

        try {
            // Never runs; keeps the TimeoutException handler below valid for the compiler.
            if (false) {
                throw (TimeoutException) null;
            }
            // Waits with no time limit; any exception from the task is logged rather than thrown.
            future.get();
        } catch (TimeoutException e) {
            g.b("Application took too long to process push. App may get closed.");
        } catch (Exception e) {
            g.b(e, "Failed to wait for notification");
        }

        latch.countDown();

        try {
            latch.await();
        } catch (InterruptedException e) {
            g.b(e, "Failed to wait for push.");
            // Restores the interrupt flag that await() cleared, so code further up still sees the
            // interrupt.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onNewToken(String token) {
        Context applicationContext = getApplicationContext();

        // Relies on the application context being the Application instance; the cast fails
        // otherwise.
        Autopilot.a((Application) applicationContext.getApplicationContext(), false);

        f.b builder = f.a();
        builder.a = "ACTION_UPDATE_PUSH_REGISTRATION";
        builder.g = 4;
        builder.c = true;
        builder.a(i.class);
        f jobInfo = builder.a();

        e_2.a(applicationContext).a(jobInfo);
    }
}
