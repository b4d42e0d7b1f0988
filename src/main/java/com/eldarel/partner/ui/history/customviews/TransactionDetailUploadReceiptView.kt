/*
 * Shows one of four receipt-upload panels: the upload form, a process panel, a success panel and a
 * failed panel. The plain methods (showReceipt, showSuccess and setDataFromServer) switch panels
 * at once. They cancel any fade still running on the panel they reveal and reset its alpha. The
 * animated methods fade the chosen panel in over 300 ms and fade the other three out, setting each
 * one GONE when its fade ends. Taps on the photo button in the upload form are passed to
 * onButtonPhotoClicked, which the host assigns after construction.
 */
package com.eldarel.partner.ui.history.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import databinding.ViewTransactionDetailUploadReceiptBinding
import h7.setOnSafeClick
import id.tada.partner.R

class TransactionDetailUploadReceiptView(
    context: Context,
    attr: AttributeSet?
) : ConstraintLayout(context, attr) {
    lateinit var binding: ViewTransactionDetailUploadReceiptBinding

    /**
     * While this is null, taps on the photo button do nothing; it is read on each tap, so it can
     * be set or replaced at any time.
     */
    var onButtonPhotoClicked: (() -> Unit)? = null

    init {
        // The layout is inflated without attaching it, then added by hand, so the binding wraps
        // the inflated root rather than this ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_transaction_detail_upload_receipt, this, false)
        addView(view)
        binding = ViewTransactionDetailUploadReceiptBinding.bind(view)

        binding.contentUploadReceipt.binding.buttonPhoto.run {
            setOnSafeClick {
                onButtonPhotoClicked?.invoke()
            }
        }

    }

    fun showSuccess() {
        // The listener is cleared before cancelling so that a pending fade-out from hideView
        // cannot set this panel GONE when the cancel ends it. Alpha is then reset because a
        // cancelled fade can leave the panel partly transparent.
        binding.contentUploadReceiptSuccess.root.animate().setListener(null).cancel()
        binding.contentUploadReceiptSuccess.root.alpha = 1f
        binding.contentUploadReceiptSuccess.root.visibility = View.VISIBLE
        binding.contentUploadReceipt.visibility = View.GONE
        binding.contentUploadReceiptFailed.root.visibility = View.GONE
        binding.contentUploadReceiptProcess.root.visibility = View.GONE
    }

    fun showReceipt() {
        binding.contentUploadReceiptSuccess.root.visibility = View.GONE
        // This step guards the upload form the same way showSuccess guards the success panel, so a
        // fade-out still running from an animated switch cannot hide it again.
        binding.contentUploadReceipt.animate().setListener(null).cancel()
        binding.contentUploadReceipt.alpha = 1f
        binding.contentUploadReceipt.visibility = View.VISIBLE
        binding.contentUploadReceiptFailed.root.visibility = View.GONE
        binding.contentUploadReceiptProcess.root.visibility = View.GONE
    }

    /**
     * The upload form while the transaction has no receipt stored, the success panel once it has.
     */
    fun setDataFromServer(transaction: TransactionDetailResponse) {
        // A null metaData and an empty snapReceiptUrl both lead to the upload form; any non-empty
        // URL leads to the success panel.
        if (transaction.metaData?.snapReceiptUrl.isNullOrEmpty()) showReceipt() else showSuccess()
    }

    fun showSuccessAnimated() {
        showView(binding.contentUploadReceiptSuccess.root)
        hideView(binding.contentUploadReceipt)
        hideView(binding.contentUploadReceiptProcess.root)
        hideView(binding.contentUploadReceiptFailed.root)
    }

    fun showFailedAnimated() {
        showView(binding.contentUploadReceiptFailed.root)
        hideView(binding.contentUploadReceipt)
        hideView(binding.contentUploadReceiptSuccess.root)
        hideView(binding.contentUploadReceiptProcess.root)
    }

    fun showProcessAnimated() {
        showView(binding.contentUploadReceiptProcess.root)
        hideView(binding.contentUploadReceipt)
        hideView(binding.contentUploadReceiptSuccess.root)
        hideView(binding.contentUploadReceiptFailed.root)
    }

    fun showView(view: View) {
        // The view starts fully transparent, so every fade-in runs from 0 to 1 even if the view is
        // already showing.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(300)
            .setListener(null)
    }

    fun hideView(view: View) {
        // Visibility is left unchanged until the fade finishes, so a view that is already GONE is
        // faded again and then set GONE again.
        view.animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(HideAnimatorListener(view))
    }

    class HideAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }
    }

}
