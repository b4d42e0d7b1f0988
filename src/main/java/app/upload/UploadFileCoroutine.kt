/*
 * Uploads a local file to S3 and then records its URL against a transaction. Progress shows
 * through UploadS3Worker.showNotification as "Uploading...", then "Updating...", and ends at
 * "Upload Success" or "Upload Failed". The file name, path and transaction number come from the
 * worker's input data. The completer is set once on every path, to success only after both the
 * upload and the metadata call return.
 */
package app.upload

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker.Result
import com.amazonaws.services.s3.model.PutObjectRequest
import com.eldarel.partner.datasource.remote.request.AddMetadataRequest
import com.eldarel.partner.services.UploadS3Worker
import java.io.File

class UploadFileCoroutine(
    private val workerHolder: UploadS3Worker.StartWorkResolver,
    private val completer: CallbackToFutureAdapter.Completer<Result>
) {
    suspend fun run() {
        val worker = workerHolder.worker

        UploadS3Worker.showNotification(worker, "Uploading...", worker.appContext)

        val fileName = worker.workerParams.inputData.getString("file-name")
        val filePath = worker.workerParams.inputData.getString("file-path")
        val transactionNumber =
            worker.workerParams.inputData.getString("transaction-number")

        val s3Host = "https://s3-ap-southeast-1.amazonaws.com/av-attachments/"

        // The stored URL ends with the same fileName used as the object key, so the metadata
        // points at the uploaded object.
        val s3FullURL = "$s3Host$fileName"

        // A missing path or transaction number fails before any network call is made.
        if (filePath == null || transactionNumber == null) {
            UploadS3Worker.showNotification(worker, "Upload Failed", worker.appContext)
            completer.set(Result.failure())
            return
        }

        // S3 upload followed by the transaction data update; any failure reports "Upload Failed"
        try {
            val file = File(filePath)
            val req = PutObjectRequest("av-attachments", fileName, file)
            val s3 = worker.s3
            s3.putObject(req)

            // Update Transaction Data
            UploadS3Worker.showNotification(worker, "Updating...", worker.appContext)
            val service = worker.service
            // This runs only after putObject returns, so no metadata is written for an upload that
            // threw.
            service.addTransactionMetadata(
                AddMetadataRequest(
                    transactionNumber,
                    s3FullURL
                )
            )
            UploadS3Worker.showNotification(
                worker,
                "Upload Success",
                worker.appContext
            )
            completer.set(Result.success())
        } catch (e: Exception) {
            UploadS3Worker.showNotification(worker, "Upload Failed", worker.appContext)

            completer.set(Result.failure())
        }
    }
}
