/*
 * Turns S3 transfer callbacks into ImageUploader's uploadState. COMPLETED posts Success carrying
 * the file name, not a full URL. WAITING_FOR_NETWORK and any error post their state and detach the
 * observer's listeners. Progress updates are ignored.
 */
package app.franchise.order.repo

import android.accounts.NetworkErrorException
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

class UploadTransferListener(
  val imageUploader: ImageUploader,
  val fileName: String,
  val transferObserver: TransferObserver,
  val networkError: NetworkErrorException
): TransferListener {
  override fun onStateChanged(id: Int, state: TransferState) {
    if (state == TransferState.COMPLETED) {
      // Handle a completed upload
      imageUploader.uploadState.postValue(ImageUploader.UploadState.Success(fileName))
    }
    else if (state == TransferState.WAITING_FOR_NETWORK) {
      imageUploader.uploadState.postValue(ImageUploader.UploadState.WaitingForNetwork)
      // After this, a transfer that later resumes reports nothing more to uploadState through this
      // listener.
      transferObserver.cleanTransferListener()
      networkError.printStackTrace()
    }
  }

  override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
    return
  }

  override fun onError(id: Int, ex: Exception?) {
    imageUploader.uploadState.postValue(ImageUploader.UploadState.Error(id))
    ex?.printStackTrace()
    transferObserver.cleanTransferListener()
  }
}
