// Stand-in for Play Core KTX (com.google.android.play:core-ktx): the suspending form of
// AppUpdateManager.getAppUpdateInfo.
package com.google.android.play.core.ktx

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Suspends until the update info arrives; a failure of the request is thrown here. */
suspend fun AppUpdateManager.requestAppUpdateInfo(): AppUpdateInfo =
    suspendCancellableCoroutine { continuation ->
        appUpdateInfo
            .addOnSuccessListener { info -> continuation.resume(info) }
            .addOnFailureListener { e -> continuation.resumeWithException(e) }
    }
