/*
 * Hosts the activation screens and puts the card detail from the launch extras into
 * ActivationViewModel, which the fragments share by scoping it to this activity.
 */
package com.eldarel.partner.ui.activation

import android.os.Bundle
import androidx.activity.viewModels
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import app.base.BaseActivity
import id.tada.partner.R
import org.koin.core.KoinComponent

class ActivationActivity : BaseActivity(), KoinComponent {

    private val vm by viewModels<ActivationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activation)

        val extra = intent.extras
        // Without extras cardDetail is left as it was, so observers get no card to show.
        if (extra != null) {
            val cardDetail = extra.getParcelable<CardDetailResponse>("EXTRA_CARD_DETAIL")
            vm.cardDetail.value = cardDetail
        }
    }

    companion object
}
