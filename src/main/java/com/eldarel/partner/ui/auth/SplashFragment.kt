/*
 * Shows the splash screen, asks the activity-shared AuthViewModel for the server status, and
 * routes the user once that status arrives. The errorState observer drives everything. SERVER_UP
 * refreshes the user, copies any deep-link token and ref into the view model, then either hands
 * off to SplashNavigationCallback or opens the welcome screen. Any other status replaces the whole
 * task with MaintenanceActivity. navController and deepLink are assigned before checkServerStatus
 * runs, because the observer's path reads both.
 */
package com.eldarel.partner.ui.auth

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.auth.AuthViewModel
import app.auth.SplashNavigationCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.model.ServerStatus
import com.eldarel.partner.ui.maintenance.MaintenanceActivity
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_splash.*
import org.jetbrains.anko.textColorResource

class SplashFragment : Fragment() {

    companion object

    internal lateinit var navController: NavController
    /**
     * Scoped to the activity rather than the fragment, so the token and ref stored here stay
     * visible to the other fragments of the same activity.
     */
    val vm by viewModels<AuthViewModel>({requireActivity()})

    /**
     * Filled from the fragment arguments; null means no deep link, and storeDeepLink then leaves
     * the view model untouched.
     */
    var deepLink: String? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val hideSystemUiRunnable = Runnable {
        // The safe call skips the update when the synthetic view lookup finds no view.
        fullscreen_content?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment.
     */
    private val handler = Handler()

    private val noOpRunnable = Runnable { }

    // Schedule a runnable to hide the system UI.
    private val delayedHideRunnable: Runnable = object : Runnable { override fun run() {
        handler.removeCallbacks(noOpRunnable)
        // Queues the system UI hide 300 ms later, then removes any still-pending copies of this
        // runnable so it does not fire twice.
        handler.postDelayed(hideSystemUiRunnable, 300L)
        handler.removeCallbacks(this)
    } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textViewAppName.setText(R.string.splash_app_name)
        textViewAppName.textColorResource = R.color.colorPrimary
        imageViewSplashIcon.setImageResource(R.drawable.ic_splash_logo_partner)

        setupRemote()

        textViewVersion.text = String.format(getString(R.string.input_version), "3.9.1")

        // Must be set before the observer is registered, because startServerCheck navigates with
        // it.
        navController = Navigation.findNavController(view)
        deepLink = arguments?.getString("EXTRA_DEEP_LINK")

        // Bound to the view lifecycle, so status updates stop reaching this observer once the view
        // is destroyed.
        vm.errorState.observe(viewLifecycleOwner, Observer {
            when (it) {
                ServerStatus.SERVER_UP -> startServerCheck()
                else -> activity?.let { activity ->
                    activity.startActivity(Intent(activity,MaintenanceActivity::class.java).apply {
                        // Clearing the task means back from the maintenance screen cannot return
                        // to this app's earlier screens.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    })
                    activity.finish()
                }
            }
        })
        progressBar.visibility = View.VISIBLE
        vm.checkServerStatus()
    }

    private fun setupRemote() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Allows a new fetch once at least 10 seconds have passed since the last one.
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(10)
        remoteConfig.setConfigSettingsAsync(configSettings.build())
        remoteConfig.fetchAndActivate().addOnCompleteListener { }
    }

    private fun startServerCheck() {
        vm.refreshUser {
            storeDeepLink()
            val onboardingSeen = BaseConfig.getSharedPreferencesBoolean(BaseConfig.SHARED_PREF_ONBOARDING_SEEN,false)

            // Both checks must pass; a user who is authenticated but has not seen onboarding still
            // goes to the welcome screen.
            if (vm.checkAuth() && onboardingSeen) {
                SplashNavigationCallback(this).invoke(true)
                // navigateUp returns false when there is nothing to pop, and the activity is then
                // finished instead.
                if (!navController.navigateUp()) {
                    activity?.finish()
                }
            } else {
                navController.navigate(SplashFragmentDirections.actionSplashFragmentToWelcomeFragment())
            }
        }
    }

    private fun storeDeepLink() {
        // The local copy shadows the property; if it is null the method returns early and any
        // earlier token and ref remain.
        val deepLink = deepLink ?: return
        vm.token = deepLink.getTokenLink()
        vm.ref = deepLink.getRefLinkFromPartner()
    }

}
