/*
 * Queues a background upload of a receipt file and exposes that job's state as LiveData. The file
 * name, path and transaction number go into the worker's input data. The work runs only with a
 * network connection and retries with linear backoff. The returned LiveData follows the enqueued
 * request's WorkInfo.
 */
package app.printer

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.base.view.BaseViewModel
import com.eldarel.partner.services.UploadS3Worker
import java.io.File
import java.util.concurrent.TimeUnit

class SnapReceiptViewModel : BaseViewModel() {

    fun snapUpload(
            fileName: String,
            file: File,
            trxNo: String
    ): LiveData<WorkInfo> = liveData {
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workData = Data.Builder()
                .putString("file-name", fileName)
                .putString("file-path", file.path)
                .putString("transaction-number", trxNo)
                .build()

        val uploadWorkRequest = OneTimeWorkRequestBuilder<UploadS3Worker>()
                .addTag("work-upload")
                .setConstraints(constraints)
                .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000,
                        TimeUnit.MILLISECONDS
                )
                .setInputData(workData)
                .build()

        val workManager = WorkManager.getInstance(application)
        workManager.enqueue(uploadWorkRequest)

        // Each call enqueues a new request, even for the same file, and the caller observes only
        // that request's state.
        emitSource(workManager.getWorkInfoByIdLiveData(uploadWorkRequest.id))
    }

}
