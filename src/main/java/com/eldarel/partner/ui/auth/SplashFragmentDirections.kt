package com.eldarel.partner.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import id.tada.partner.R

/** The actions of SplashFragment in auth_nav, written the way Safe Args generates them. */
class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToWelcomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_welcomeFragment)
    }
}
