/*
 * Runs each camera frame through an on-device QR-code detector and hands the barcodes found to the
 * callback given at construction. The frame's rotation is mapped to the detector's rotation
 * constants and the frame is wrapped as a vision image. Detection then runs asynchronously, and
 * both its results and its failures are delivered on the main thread, where the frame is closed
 * once detection finishes.
 */
package app.cache

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata

class QrCodeAnalyzer(
    private val onQrCodesDetected: ((List<FirebaseVisionBarcode>) -> Unit)
) : ImageAnalysis.Analyzer {

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(image: ImageProxy) {
        // Options limit detection to QR codes; both they and the detector are built anew for every
        // frame.
        val options = FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
                .build()

        val detector = FirebaseVision.getInstance()
                .getVisionBarcodeDetector(options)
        val mediaImage = image.image ?: return
        // Only the four right-angle rotations are mapped; any other value returns without
        // analysing the frame.
        val imageRotation = when (image.imageInfo.rotationDegrees) {
            0 -> FirebaseVisionImageMetadata.ROTATION_0
            90 -> FirebaseVisionImageMetadata.ROTATION_90
            180 -> FirebaseVisionImageMetadata.ROTATION_180
            270 -> FirebaseVisionImageMetadata.ROTATION_270
            else -> return
        }

        try {
            val firebaseVisionImage = FirebaseVisionImage
                    .fromMediaImage(mediaImage, imageRotation)

            // The success path and the second failure listener both close the frame; on failure
            // the logging listener runs first.
            detector.detectInImage(firebaseVisionImage)
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { barcodes ->
                        onQrCodesDetected(barcodes)
                        image.close()
                    }
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureLogger)
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD) { image.close() }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
