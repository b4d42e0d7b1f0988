/*
 * Runs a background upload as WorkManager work. startWork returns at once with a future and
 * launches UploadFileCoroutine on the IO dispatcher, passing this worker through StartWorkResolver
 * along with the completer that finishes the future. The worker supplies that coroutine with an
 * injected PartnerApi and a lazily built S3 client. The companion helper posts a progress
 * notification. Nothing in this class completes the future itself.
 */
package com.eldarel.partner.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.datasource.remote.PartnerApi
import app.di.withEndpointSetting
import app.upload.UploadFileCoroutine
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.google.common.util.concurrent.ListenableFuture
import com.eldarel.partner.datasource.remote.NativeHandler
import id.tada.partner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class UploadS3Worker (
    val appContext: Context,
    val workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams), KoinComponent {

    /**
     * Resolved through Koin on first access, so a module must provide PartnerApi before the upload
     * coroutine reads it.
     */
    val service: PartnerApi by inject()
    /**
     * Built once per worker instance on first use, for region AP_SOUTHEAST_1, with credentials
     * from NativeHandler, then passed through withEndpointSetting.
     */
    val s3: AmazonS3 by lazy {
        val region = Region.getRegion(Regions.AP_SOUTHEAST_1)
        val awsConfiguration = ClientConfiguration()

        // Both timeouts are in milliseconds. 501000 ms is 8 minutes 21 seconds, so a stalled
        // connection can wait that long before failing.
        awsConfiguration.setSocketTimeout(501000)
        awsConfiguration.setConnectionTimeout(501000)

        awsConfiguration.setProtocol(Protocol.HTTPS)
        // Allows up to 3 retries of a retryable failed request after the first attempt.
        awsConfiguration.setMaxErrorRetry(3)

        AmazonS3Client(
            BasicAWSCredentials(NativeHandler.getAwsAccessKey(), NativeHandler.getAwsSecretKey()),
            region,
            awsConfiguration
        ).withEndpointSetting()
    }

    /**
     * Hands the worker to the upload coroutine.
     */
    class StartWorkResolver(val worker: UploadS3Worker)

    companion object {
        fun showNotification(worker: UploadS3Worker, task: String, context: Context) {
            val channelId = "NOTIFICATION"

            // Channels exist only from API 26. Creating one again with the same id on each call
            // updates its name and description and keeps the user's settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    "Uploader",
                    NotificationManager.IMPORTANCE_HIGH
                )
                //Configuration of notification channel
                notificationChannel.description = "Notification for uploader process"

                // Adding the notification channel to the notification manager
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(notificationChannel)
            }

            //Notification Settings
            val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
                setContentTitle("Upload Snap Receipt")
                setContentText(task)
                priority = NotificationCompat.PRIORITY_HIGH
                setVibrate(LongArray(0))
                setSmallIcon(R.mipmap.ic_notif_partner_color)
            }

            val notificationManager = NotificationManagerCompat.from(context)

            //Publish Notification
            notificationManager.notify(null, 1, notificationBuilder.build())
        }
    }

    /**
     * The coroutine runs in a new CoroutineScope on Dispatchers.IO, and the future completes only
     * when UploadFileCoroutine uses the completer passed as it.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture {
            CoroutineScope(Dispatchers.IO).launch {
                UploadFileCoroutine(
                    StartWorkResolver(this@UploadS3Worker),
                    it
                ).run()
            }
        }
    }
}
