/*
 * Receives Firebase Cloud Messaging events and forwards them to Airship. An incoming message has
 * its string extras filtered into a PushMessage, which an IncomingPushRunnable processes on
 * Airship's push executor while this callback blocks until it finishes. A new token makes sure
 * Airship has taken off and then dispatches a job that updates push registration once network
 * access is available.
 */
package com.urbanairship.push.fcm;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.Autopilot;
import com.urbanairship.Logger;
import com.urbanairship.job.JobDispatcher;
import com.urbanairship.job.JobInfo;
import com.urbanairship.push.IncomingPushRunnable;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;
import com.urbanairship.util.Checks;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

public class AirshipFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Context applicationContext = getApplicationContext();

        // Build the data map from the extras, leaving out Google/GCM internal keys.
        Bundle extras = remoteMessage.toIntent().getExtras();
        // Only String values are kept; extras of any other type are dropped.
        ArrayMap<String, String> data = new ArrayMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                String stringValue = (String) value;
                // Excludes transport metadata: keys prefixed google. or gcm., plus from,
                // message_type and collapse_key; e.g. google.sent_time is dropped while alert is
                // kept.
                if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                        && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, stringValue);
                }
            }
        }
        Map<String, String> pushData = data;
        PushMessage message = new PushMessage(pushData);
        CountDownLatch latch = new CountDownLatch(1);

        IncomingPushRunnable.Builder builder = new IncomingPushRunnable.Builder(applicationContext);
        builder.setMessage(message);
        String providerClass = FcmPushProvider.class.toString();
        builder.setProviderClass(providerClass);
        ExecutorService executor = PushManager.PUSH_EXECUTOR;
        // Checked after both values are set on the builder but before build, so a missing one
        // fails before anything is submitted.
        Checks.checkNotNull((Object) providerClass, "Provider class missing");
        Checks.checkNotNull(message, "Push Message missing");

        Future<?> future = executor.submit(builder.build());

        try {
            // Never runs; keeps the TimeoutException handler below valid for the compiler.
            if (false) {
                throw (TimeoutException) null;
            }
            // Waits without a time limit for the push runnable, so processing finishes before
            // onMessageReceived returns.
            future.get();
        } catch (TimeoutException e) {
            Logger.error("Application took too long to process push. App may get closed.");
        } catch (Exception e) {
            // Execution or interruption failures are logged, not rethrown, so the callback still
            // returns normally.
            Logger.error(e, "Failed to wait for notification");
        }

        // The count starts at 1, so this single countDown opens the latch and the await below
        // returns at once.
        latch.countDown();

        try {
            latch.await();
        } catch (InterruptedException e) {
            Logger.error(e, "Failed to wait for push.");
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onNewToken(String token) {
        Context applicationContext = getApplicationContext();

        // Makes sure Airship has taken off, using the Application instance, before scheduling work
        // that relies on PushManager.
        Autopilot.automaticTakeOff((Application) applicationContext.getApplicationContext(), false);

        JobInfo.Builder builder = JobInfo.newBuilder();
        builder.setAction("ACTION_UPDATE_PUSH_REGISTRATION");
        builder.setId(4);
        builder.setNetworkAccessRequired(true);
        builder.setAirshipComponent(PushManager.class);
        JobInfo jobInfo = builder.build();

        // Hands the job to Airship's shared dispatcher, which routes the action to the PushManager
        // component.
        JobDispatcher.shared(applicationContext).dispatch(jobInfo);
    }
}
