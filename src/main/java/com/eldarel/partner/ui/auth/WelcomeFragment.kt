/*
 * Builds the welcome screen in code, with a ViewPager2 of onboarding pages above a skip button.
 * Tapping skip stores the onboarding-seen flag through BaseConfig and then navigates to the auth
 * fragment. Skip is the only way out of this screen shown here.
 */
package com.eldarel.partner.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.OnboardingPinAdapter
import com.google.android.material.button.MaterialButton
import id.tada.partner.R

/**
 * The welcome (onboarding) step of auth_nav: the onboarding pages, then on to login. Passing it
 * records BaseConfig.SHARED_PREF_ONBOARDING_SEEN.
 */
class WelcomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pager = ViewPager2(context).apply {
            adapter = OnboardingPinAdapter()
            // A height of 0 with weight 1 lets the pager fill all the height the button leaves
            // free.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val buttonSkip = MaterialButton(context).apply {
            setText(R.string.button_skip)
            setOnClickListener { toLogin() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager)
            addView(buttonSkip, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun toLogin() {
        // The flag is written before navigate, so it is already saved by the time the login screen
        // opens.
        BaseConfig.setSharedPreferencesBoolean(BaseConfig.SHARED_PREF_ONBOARDING_SEEN, true)
        findNavController().navigate(R.id.action_welcomeFragment_to_authFragment)
    }
}
