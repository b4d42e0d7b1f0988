package com.eldarel.partner.ui.auth

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.base.BaseActivity
import id.tada.partner.R

class AuthActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        val deepLink = intent?.data
        // The deep link reaches the auth graph as a string argument; with no intent data it
        // stays null.
        val bundle = bundleOf("EXTRA_DEEP_LINK" to deepLink?.toString())
        findNavController(R.id.container_fragment_auth).setGraph(R.navigation.auth_nav, bundle)
    }

    companion object
}
