/*
 * Holds the upload state for image uploads and small helpers for preparing a photo file.
 * UploadTransferListener writes uploadState as the transfer changes. The TransferUtility is
 * resolved lazily from Koin on first use.
 */
package app.franchise.order.repo

import android.graphics.Bitmap
import android.graphics.Matrix
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import androidx.lifecycle.MutableLiveData
import org.koin.core.KoinComponent
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class ImageUploader: KoinComponent {

  val transferUtility: TransferUtility by getKoin().let { scope -> lazy { scope.get<TransferUtility>(TransferUtility::class, null, null) } }

  val uploadState = MutableLiveData<UploadState>()

  sealed class UploadState {
    class Success(val url: String): UploadState()
    class Error(exception: Int): UploadState()
    object Loading : UploadState()
    object Idle : UploadState()
    object WaitingForNetwork : UploadState()
  }

  enum class SaveStatus {
    SAVE_SUCCESS,
    SAVE_FAILED,
    SAVE_EXCEED_SIZE
  }

  data class ImageInfo(
    val status: SaveStatus,
    val file: File?
  )

  fun generateFileName(): String {
    val date = SimpleDateFormat("ddMMyyHHmmss", Locale.getDefault()).format(Date())
    /**
     * The random UUID keeps two names made in the same second apart, since the timestamp only goes
     * down to seconds in ddMMyyHHmmss order.
     */
    return "${UUID.randomUUID()}-${date}.jpeg"
  }

  fun rotateBitmap(source: Bitmap, degree: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degree)
    // Rotates the whole bitmap into a new Bitmap with filtering on; with degree 0 the source
    // itself may be returned.
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
  }
}
