/*
 * Lists variants and lets the user switch each one on or off. onCreate inflates the layout,
 * registers this activity as the adapter's listener and copies each emission of viewModel.variants
 * into the adapter's items. When a row reports a toggle, onVariantEnabledChanged runs a
 * SetVariantEnabledTask on the IO dispatcher through SuspendLiveData. It passes the result to a
 * VariantObserverAdapter that carries the variant id and the requested state.
 */
package com.eldarel.partner.ui.order.menu

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.BaseActivity

import data.SetVariantEnabledTask

import databinding.ActionLayoutBinding

import kotlinx.coroutines.Dispatchers

import id.tada.partner.R

import livedata.SuspendLiveData

import variant.VariantActionListener
import variant.VariantAdapter
import variant.VariantObserverAdapter
import variant.VariantSettingsViewModel

class VariantSettingsActivity : BaseActivity(), VariantActionListener {

    private val viewModel by viewModels<VariantSettingsViewModel>()
    private lateinit var binding: ActionLayoutBinding
    /**
     * Created together with the activity, so its listener is only set once onCreate runs.
     */
    private val adapter = VariantAdapter()

    /**
     * Each toggle builds a new SuspendLiveData, so repeated taps on one variant start separate
     * tasks, each observed with this activity as lifecycle owner.
     */
    override fun onVariantEnabledChanged(variantId: Int, enabled: Boolean) {
        val repository = viewModel.repository
        // Runs the update as a suspend task and reports the result per variant
        SuspendLiveData(Dispatchers.IO, null, SetVariantEnabledTask(enabled, repository, variantId))
            .observe(this, VariantObserverAdapter(this, variantId, enabled))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionLayoutBinding.inflate(layoutInflater)
        adapter.listener = this
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The up arrow is enabled here so that the home item handled in onOptionsItemSelected can
        // close the screen.
        supportActionBar?.let {
            it.title = getString(R.string.title_activity_variant_settings)
            it.show()
            it.setDisplayHomeAsUpEnabled(true)
        }
        binding.content.apply {
            recyclerViewVariant.layoutManager = LinearLayoutManager(this@VariantSettingsActivity)
            recyclerViewVariant.adapter = adapter
        }
        viewModel.variants.observe(this) { adapter.items = it }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is treated as a back press, and the call then still falls through to the
        // superclass, whose return value is passed on.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
