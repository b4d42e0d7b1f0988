/*
 * Builds the partner home screen and sends the user to the login screen when no outlet code is
 * stored. Otherwise it binds that outlet code into a Koin scope and follows an optional deep link
 * from the launch intent. It then wires the bottom menu and observes MainViewModel. The main menu
 * is first shown empty and rebuilt each time selectedCountry emits, using the flags in its visual
 * profile. Each analytics call reads analyticBundle, which stays empty until selectedCountry has a
 * value. An app version check can show a forced-update dialog or start an in-app update flow.
 */
package com.eldarel.partner.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.iid.FirebaseInstanceId
import com.eldarel.partner.TadaPartnerApp
import app.shared.AnalyticManager
import app.datasource.remote.RemoteResult
import app.preferences.PreferenceKey
import com.eldarel.partner.preferences.getString
import com.eldarel.partner.preferences.putString
import app.base.BaseActivity
import app.ui.common.AppUpdateViewModel as AppVersionViewModel
import app.ui.common.AppUpdateViewModel.UpdateState
import app.ui.common.UpdateAppDialog
import app.ui.decoration.InsetDividerDecoration
import app.ui.dialog.MessageDialog.Builder as MessageDialogBuilder
import app.menu.BottomMenuAdapter
import app.menu.FranchiseOrderObserver
import app.menu.MainMenu as MainMenuItem
import app.menu.MainMenuAdapter
import app.menu.MainMenuLogoutHandler
import app.menu.MainViewModel
import app.menu.NoOpResultHandler
import app.menu.OrderCountObserver
import androidx.fragment.app.DialogFragment
import com.eldarel.partner.ui.belmelia.BelmeLiaActivity
import com.eldarel.partner.ui.franchise.FranchiseActivity
import com.eldarel.partner.ui.franchise.detail.NewDetailFranchiseOrderActivity
import com.eldarel.partner.ui.history.TransactionHistoryActivity
import com.eldarel.partner.ui.main.AccessMenuType.*
import com.eldarel.partner.ui.order.OrderActivity
import com.eldarel.partner.ui.scan.activation.ScanActivationActivity
import com.eldarel.partner.ui.scan.redeem.ScanRedeemActivity
import com.eldarel.partner.ui.scan.renewal.ScanRenewalActivity
import com.eldarel.partner.ui.scan.topup.ScanTopUpActivity
import com.eldarel.partner.ui.pelterix.PelteRixActivity
import com.eldarel.partner.ui.settings.SettingsActivity
import com.eldarel.partner.ui.settlement.SettlementActivity
import com.eldarel.partner.util.navigateToLogin
import com.eldarel.partner.util.showErrorDialog
import com.eldarel.partner.util.startActivity
import id.tada.partner.R
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import java.util.TimeZone

class MainActivity : BaseActivity(), KoinComponent {

    /**
     * Koin builds this view model with the launching intent as its parameter, so it can read
     * whatever the intent carries.
     */
    private val vm: MainViewModel by viewModel { parametersOf(intent) }
    /**
     * Created through the androidx viewModels delegate rather than Koin, unlike vm.
     */
    private val vmAppVersion: AppVersionViewModel by viewModels()
    /**
     * Injected through Koin; its preferences hold the outlet code, dial code and country code read
     * and written by this screen.
     */
    private val tadaApplication: TadaPartnerApp by inject()

    /**
     * Built on each read from the current selectedCountry. While selectedCountry is still null,
     * the bundle is empty.
     */
    private val analyticBundle: Bundle get() {
        // Keys are filled from the merchant brand, username, merchant mId and distributor country
        // code; any null part is stored as a null value under its key.
        val bundle = Bundle()
        vm.selectedCountry.value?.also {
            bundle.putString("merchant_name", it.merchant?.brand)
            bundle.putString("outlet_code", it.username)
            bundle.putString("m_id", it.merchant?.mId)
            bundle.putString("country_code", it.distributor?.countryCode)
        }
        return bundle
    }

    companion object {
        /**
         * Qualifier under which the outlet code String is both looked up and created in the
         * "outlet_code" scope, so the lookup and the creation must use the same value.
         */
        @JvmField
        val outletCodeQualifier = named("OUTLET_CODE")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeStatusBarTransparent()
        setContentView(R.layout.activity_main)

        // The version string is substituted into the input_version format resource.
        footerTextView.text = String.format(getString(R.string.input_version), "3.9.1")

        // Shows an empty grid until selectedCountry delivers the visual profile that decides which
        // menu items exist.
        setupMainMenu(listOf())

        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TaskCompleteListener)

        // A null result means no outlet is stored, which is the only case that sends the user to
        // login before any other setup runs.
        val outletCode = tadaApplication.preferences.getString(PreferenceKey.OUTLET_CODE)

        if (outletCode == null) {
            logoutAndNavigateToLogin()
        } else {
            // Close the outlet scope if it still holds another outlet code, then bind the current one
            val koin = KoinContextHandler.get()
            val outletScope = koin.getScopeOrNull("outlet_code")
            val scopedOutletCode =
                outletScope?.getOrNull<String>(outletCodeQualifier) { parametersOf(outletCode) }
            // If the scope holds "OUT-1" but preferences hold "OUT-2", the scope is closed and
            // recreated below with "OUT-2"; if no scope exists, outletScope is null, the close is
            // skipped and getOrCreateScope makes a fresh one.
            if (scopedOutletCode != outletCode) outletScope?.close()
            koin.getOrCreateScope("outlet_code", named<MainActivity>())
                .get<String>(outletCodeQualifier) { parametersOf(outletCode) }

            // The first path segment picks the deep-link target and the second is its id; for a
            // path of /order/77 the segments are ["order", "77"].
            val data = intent?.data
            val path = data?.pathSegments
            if (path != null && path.isNotEmpty()) {
                when (path.first()) {
                    "oot" -> {
                        // A single-segment path such as /oot opens nothing, because the id in the
                        // second segment is required.
                        if (path.size > 1) {
                            startActivity(OrderActivity.newInstance(this, path[1]))
                        }
                    }
                    "order" -> {
                        if (path.size > 1) {
                            // Builds a back stack of main screen, franchise list, then order
                            // detail, so Back from the detail returns through the franchise list
                            // instead of leaving the app.
                            TaskStackBuilder.create(this)
                                .addParentStack(MainActivity::class.java)
                                .addNextIntentWithParentStack(Intent(this, FranchiseActivity::class.java))
                                .addNextIntent(
                                    NewDetailFranchiseOrderActivity.newInstance(
                                        this,
                                        path[1]
                                    )
                                )
                                .startActivities()
                        }
                    }
                }
            }

            recyclerBottomMenu.layoutManager = LinearLayoutManager(this)
            ContextCompat.getDrawable(this, R.drawable.divider)?.also { drawable ->
                recyclerBottomMenu.addItemDecoration(
                    InsetDividerDecoration(
                        drawable,
                        16
                    )
                )
            }
            // Items are matched by their title string resource, so a bottom-menu title that
            // matches none of these branches does nothing when tapped.
            recyclerBottomMenu.adapter = BottomMenuAdapter(onItemClick = { item ->
                when (item.titleId) {
                    R.string.bottom_menu_settings -> {
                        AnalyticManager.get().logEvent("view_settings", analyticBundle)
                        startActivity(SettingsActivity::class)
                    }
                    R.string.bottom_menu_transaction_history -> {
                        AnalyticManager.get().logEvent("view_transaction_history", analyticBundle)
                        startActivity(TransactionHistoryActivity::class)
                    }
                    R.string.bottom_menu_contact_tada -> {
                        AnalyticManager.get().logEvent("view_contact_us", analyticBundle)
                        startActivity(BelmeLiaActivity::class)
                    }
                    R.string.bottom_menu_logout -> {
                        // Logout runs only after the dialog's positive button is pressed.
                        showLogoutDialog()
                    }
                }
            })

            vm.countryCodes
            // Each non-null country code stores its dial code and code together in one preferences
            // edit; a null emission leaves the stored values unchanged.
            vm.countryCode.observe(this, Observer { code ->
                code?.also {
                    tadaApplication.preferences.edit {
                        putString(PreferenceKey.DIAL_CODE, code.dial_code)
                        putString(PreferenceKey.COUNTRY_CODE, code.code)
                    }
                }
            })

            // Enforce logout closure if API response failed
            vm.fetchPartnerInfo().observe(this, Observer { result ->
                if (result is RemoteResult.Failure.ApiFailure) logoutAndNavigateToLogin()
            })

            vm.selectedCountry.observe(
                this,
                Observer { country ->
                    country?.apply {
                        // Sets the process-wide default time zone, so every later date formatting
                        // in the app uses the distributor's zone; a missing timezone keeps the
                        // previous default.
                        distributor?.timezone?.also { rawTZ ->
                            Log.d("MainActivity", "onCreate: setup timezone $rawTZ")
                            TimeZone.setDefault(TimeZone.getTimeZone(rawTZ))
                        }

                        tadaApplication.preferences.edit {
                            // Persists the username as the outlet code, which is the value
                            // onCreate checks on the next launch before deciding whether to log
                            // out.
                            putString(PreferenceKey.OUTLET_CODE, username)
                        }
                        // Logged here because selectedCountry is now non-null, so the screen event
                        // carries a filled analyticBundle.
                        trackMainScreen()
                        AnalyticManager.get().setup(username, store?.phone)
                        textViewMerchantName.text = merchant?.brand
                        textViewOutletCode.text = username
                        textViewLocation.text = store?.location

                        // The item order sets the grid order: top up, redeem, activation, renewal,
                        // e-gift, settlement, franchise, order. With a null visual profile and no
                        // e-gift flag, only settlement is listed.
                        val menuItems = mutableListOf<MainMenuItem>()
                        val visualProfile = this.visualProfile

                        // Either the add flag or the topUp flag produces the single top-up item;
                        // both true still adds it once.
                        if (visualProfile?.values?.add == true ||
                            visualProfile?.values?.topUp == true
                        ) {
                            val item =
                                MainMenuItem(R.string.main_menu_top_up, R.drawable.topup, MENU_ADD)
                            menuItems.add(item)
                        }

                        if (visualProfile?.values?.redeem == true) {
                            val item =
                                MainMenuItem(R.string.main_menu_redeem, R.drawable.redeem, MENU_REDEEM)
                            menuItems.add(item)
                        }

                        if (visualProfile?.values?.activation == true) {
                            val item = MainMenuItem(
                                R.string.main_menu_activation,
                                R.drawable.card_activation,
                               MENU_CARD_ACTIVATION
                            )
                            menuItems.add(item)
                        }

                        if (visualProfile?.values?.renewal == true) {
                            val item = MainMenuItem(
                                R.string.main_menu_renewal,
                                R.drawable.renewal,
                                MENU_RENEWAL
                            )
                            menuItems.add(item)
                        }

                        // This flag comes from the country object itself, not from the visual
                        // profile.
                        if (eGiftGeneration == true) {
                            val item = MainMenuItem(
                                R.string.main_menu_send_egift,
                                R.drawable.send_egift,
                                MENU_SEND_EGIFT
                            )
                            menuItems.add(item)
                        }

                        // Settlement is added unconditionally, so the grid is never empty after
                        // selectedCountry emits.
                        val item = MainMenuItem(
                            R.string.main_menu_settlement,
                            R.drawable.settlement,
                            MENU_SETTLEMENT
                        )
                        menuItems.add(item)

                        if (visualProfile?.values?.franchise == true) {
                            val item = MainMenuItem(
                                R.string.main_menu_franchise,
                                R.drawable.franchise,
                                MENU_FRANCHISE
                            )
                            menuItems.add(item)
                        }

                        if (visualProfile?.values?.order == true) {
                            val item = MainMenuItem(R.string.main_menu_order, R.drawable.outlet_order, MENU_ORDER)
                            menuItems.add(item)
                        }

                        // Replaces the main menu adapter with one built from this list.
                        setupMainMenu(menuItems)

                        // The order count is observed only when the order item is shown, and the
                        // franchise orders only when the franchise item is shown; both observers
                        // receive this activity.
                        if (visualProfile?.values?.order == true) vm.getOrderCount().observe(
                            this@MainActivity,
                            OrderCountObserver(this@MainActivity)
                        )
                        if (visualProfile?.values?.franchise == true) vm.franchiseOrders.observe(
                            this@MainActivity,
                            FranchiseOrderObserver(this@MainActivity)
                        )
                    }
                }
            )

            // Each UpdateState shows a different outcome: a blocking dialog, the in-app update
            // flow with request code 1003, an error dialog, or nothing.
            vmAppVersion.checkVersion().observe(this, Observer {
                  when (it) {
                      is UpdateState.ForceUpdate ->  {
                          // Exiting from the forced-update dialog finishes this activity.
                          val onExitApp = { _: DialogFragment -> finish() }
                          // Opens the app's own store listing through a market URI built from
                          // packageName.
                          val onUpdateApp = { _: DialogFragment ->
                              startActivity(
                                  Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                              )
                          }
                          val showForceUpdate = UpdateAppDialog(onUpdateClick = onUpdateApp, onExitClick = onExitApp)
                          showForceUpdate.show(supportFragmentManager, "showForceUpdate")
                      }
                      is UpdateState.AskUpdate -> { it.appUpdateManager.startUpdateFlowForResult(it.appUpdateInfo, it.updateType, this, 1003) }
                      is UpdateState.ShowError -> { showErrorDialog(supportFragmentManager) }
                      is UpdateState.NoUpdate -> { println("Do Nothing") }
                  }
              })
        }
    }

    /**
     * Logs the screen on every return to the foreground; before selectedCountry has a value this
     * call logs nothing.
     */
    override fun onResume() {
        super.onResume()
        trackMainScreen()
    }

    /**
     * The install listener is registered in onStart and unregistered in onStop, so it is active
     * only while the activity is visible.
     */
    override fun onStart() {
        super.onStart()
        vmAppVersion.registerInstallListener()
    }

    override fun onStop() {
        // Unregistered before super.onStop so the listener is removed while the activity is still
        // in its started state.
        vmAppVersion.unregisterInstallListener()
        super.onStop()
    }

    /**
     * The null check keeps the screen from being logged with an empty analyticBundle before
     * selectedCountry has a value.
     */
    private fun trackMainScreen() {
        if (vm.selectedCountry.value != null)
            AnalyticManager.get().logScreen("Main", analyticBundle)
    }

    /**
     * Clears the session through the view model before leaving for the login screen.
     */
    fun logoutAndNavigateToLogin() {
        vm.logout()
        navigateToLogin()
    }

    private fun showLogoutDialog() {
        MessageDialogBuilder(this).apply {
            title = getString(R.string.dialog_title_logout)
            message = getString(R.string.dialog_message_logout)
            // The positive button's handler receives this activity; the negative button's handler
            // is NoOpResultHandler.
            setPositiveButton(
                getString(R.string.dialog_button_logout),
                MainMenuLogoutHandler(this@MainActivity)
            )
            setNegativeButton(
                getString(R.string.button_cancel),
                NoOpResultHandler
            )
        }.create().show()
    }

    private fun setupMainMenu(items: List<MainMenuItem>) {
        // Every call creates a new adapter; a tap dispatches on menuType, logs an analytics event,
        // and opens the matching screen. The activation branch logs no event.
        val adapter = MainMenuAdapter(items, onItemClick = { item ->
            when (item.menuType) {
                MENU_ADD -> {
                    AnalyticManager.get().logEvent("view_top_up", analyticBundle)
                    startActivity(ScanTopUpActivity::class)
                }
                MENU_REDEEM -> {
                    AnalyticManager.get().logEvent("view_redeem", analyticBundle)
                    startActivity(ScanRedeemActivity::class)
                }
                MENU_CARD_ACTIVATION -> {
                    startActivity(ScanActivationActivity::class)
                }
                MENU_SEND_EGIFT -> {
                    AnalyticManager.get().logEvent("view_send_egift", analyticBundle)
                    startActivity(PelteRixActivity::class)
                }
                MENU_RENEWAL -> {
                    AnalyticManager.get().logEvent("view_subscription_renewal", analyticBundle)
                    startActivity(ScanRenewalActivity::class)
                }
                MENU_SETTLEMENT -> {
                    AnalyticManager.get().logEvent("view_settlement", analyticBundle)
                    startActivity(SettlementActivity::class)
                }
                MENU_FRANCHISE -> {
                    AnalyticManager.get().logEvent("view_virtual_franchise", analyticBundle)
                    startActivity(FranchiseActivity::class)
                }
                MENU_ORDER -> {
                    AnalyticManager.get().logEvent("view_order", analyticBundle)
                    startActivity(OrderActivity::class)
                }
            }
        })

        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        recyclerMainMenu.layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.main_menu_span_count))
        recyclerMainMenu.itemAnimator = DefaultItemAnimator()

        recyclerMainMenu.adapter = adapter
        // Sets a new layout manager, animator and adapter on every call, then forces a full
        // redraw.
        adapter.notifyDataSetChanged()
    }
}
