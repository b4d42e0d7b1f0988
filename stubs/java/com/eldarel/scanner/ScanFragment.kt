// Stand-in for the scanner module (com.eldarel.scanner): the camera screen that reads QR codes.
// The camera is a device, so this is a plain stand-in: its view is an empty dark preview area,
// and a code reaches it through onCodeDetected, where the camera's decoder would hand it in.
// The camera runs once the screen is shown with the CAMERA permission (or after startCamera).
// While the camera runs, a code is handed on to the caller's scan listener on the main thread,
// one at a time: after a code, no other is taken until the listener answers false or the caller
// resumes scanning.
package com.eldarel.scanner

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class ScanFragment : Fragment() {

    /** The caller's listener: given a code (error null) or an error; true keeps the scan as handled. */
    var scanCallback: ((code: String, error: String?) -> Boolean)? = null

    /** True from a code's arrival until it is released (listener answer other than true, or resumeScan). */
    var isScanned = false

    private var cameraRunning = false
    private var torchOn = false
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(Color.BLACK) }

    /** Like the camera screen, the preview starts by itself once shown with the CAMERA permission held. */
    override fun onResume() {
        super.onResume()
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED) cameraRunning = true
    }

    override fun onDestroyView() {
        cameraRunning = false
        torchOn = false
        super.onDestroyView()
    }

    fun scanListener(callback: (code: String, error: String?) -> Boolean) {
        scanCallback = callback
    }

    fun startCamera() {
        cameraRunning = true
        isScanned = false
    }

    fun startScanning() = startCamera()

    /** Lets the next code through. */
    fun resumeScan() {
        isScanned = false
    }

    fun toggleTorch() {
        if (cameraRunning) torchOn = !torchOn
    }

    fun toggleFlash() = toggleTorch()

    /** A code read by the camera; ignored unless the camera runs and no code is pending. */
    fun onCodeDetected(code: String) {
        if (!cameraRunning || isScanned) return
        isScanned = true
        mainHandler.post {
            val handled = scanCallback?.invoke(code, null)
            if (handled != true) isScanned = false
        }
    }
}
