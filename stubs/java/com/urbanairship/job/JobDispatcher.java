// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): runs Airship jobs at
// once, one at a time off the main thread, on the component they name (taking off first if Airship
// has not yet). PushManager is the only component of this stand-in; the id and network need are
// not used to schedule.
package com.urbanairship.job;

import android.content.Context;

import com.urbanairship.Autopilot;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobDispatcher {
    private static JobDispatcher instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private JobDispatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized JobDispatcher shared(Context context) {
        if (instance == null) {
            instance = new JobDispatcher(context);
        }
        return instance;
    }

    public void dispatch(JobInfo jobInfo) {
        executor.execute(() -> {
            Autopilot.automaticTakeOff(context);
            if (jobInfo.getAirshipComponent() == PushManager.class) {
                UAirship.shared().getPushManager().onPerformJob(jobInfo);
            } else {
                Logger.error("No Airship component for job " + jobInfo.getAction());
            }
        });
    }
}
