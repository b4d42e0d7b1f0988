package app.ui.filesheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ImageSourceBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.tada.partner.R

/**
 * Asks where a file answer comes from: the gallery, the camera or a document. The sheet closes
 * before the chosen action runs; the close button only closes it.
 */
class FileBottomSheet(
    private val onGallery: () -> Unit = {},
    private val onCamera: () -> Unit = {},
    private val onFile: () -> Unit = {}
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the framework re-creates (rotation, process restore) has lost its actions,
        // so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_image_source, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ImageSourceBinding.bind(view)

        binding.closeView.setOnClickListener { dismiss() }
        binding.galleryView.setOnClickListener {
            dismiss()
            onGallery()
        }
        binding.cameraView.setOnClickListener {
            dismiss()
            onCamera()
        }
        binding.fileView.setOnClickListener {
            dismiss()
            onFile()
        }
    }
}
