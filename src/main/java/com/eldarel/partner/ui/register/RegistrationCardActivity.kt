/*
 * Opens card registration for one card number and binds a view model to that number before the
 * base setup runs; back navigation is replaced by a confirmation dialog.
 */
package com.eldarel.partner.ui.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.util.di.ext.registerOnContext
import app.base.BaseActivity
import com.eldarel.partner.ui.common.dialog.ConfirmationDialog
import app.registration.card.ExitDialogConfigurer
import app.registration.card.RegistrationCardViewModel
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import id.tada.partner.R
import org.koin.androidx.viewmodel.dsl.viewModel

class RegistrationCardActivity : BaseActivity() {

    companion object {

        private const val ARG_CARD_NO = "arg-card_no"

        /**
         * Start the screen through this intent, because onCreate reads the card number with a
         * non-null assertion and fails if the extra is missing.
         */
        fun createIntent(context: Context, cardNo: String): Intent {
            val intent = Intent(context, RegistrationCardActivity::class.java)
            intent.putExtra(ARG_CARD_NO, cardNo)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val cardNo = intent.getStringExtra(ARG_CARD_NO)!!

        // The card module has to be in place before the base class resolves its dependencies
        registerOnContext {
            viewModel { RegistrationCardViewModel(cardNumber = cardNo) }
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_card)
        // The returned instance is discarded; the call only creates the S3 transfer handler that
        // pauses and resumes transfers when connectivity changes.
        TransferNetworkLossHandler.getInstance(this)
    }

    /**
     * Super is not called, so back never closes the screen by itself and leaving depends on the
     * dialog.
     */
    override fun onBackPressed() {
        ConfirmationDialog.newInstance(
            getString(R.string.dialog_title_confirmation),
            ExitDialogConfigurer(this)
        ).show(supportFragmentManager, "confirmation")
    }
}
