/*
 * Decides whether to force, offer or skip an app update by comparing the installed code 94 with a
 * version read from Firebase Remote Config and with Play's update info, and reports the outcome as
 * UpdateState values through a LiveData. A counter in shared preferences limits how often the
 * offer is made: each check bumps it, and AskUpdate or ShowError is emitted only when it equals 1
 * or passes 20. The install listener calls completeUpdate on one install status and unregisters
 * itself on another.
 */
package app.ui.common

import android.util.Log
import androidx.lifecycle.liveData
import app.base.view.BaseViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.eldarel.partner.datasource.remoteconfig.models.Version
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.ktx.requestAppUpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

class AppUpdateViewModel : BaseViewModel() {
    val appUpdateManager =
        AppUpdateManagerFactory.create(application)

    /**
     * Emits at most one state per call. If the config string is empty or fails to parse, the block
     * returns without emitting anything.
     */
    fun checkVersion() = liveData<UpdateState>(scope.coroutineContext + Dispatchers.IO) {
        var version = try {
            val configString =
                FirebaseRemoteConfig.getInstance().getString("android_version")
            if (configString.isNotEmpty()) {
                Json.decodeFromString(Version.serializer(), configString)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return@liveData

        val sharedPrefs = application.preferences()
        // A missing value counts as 20, so the first check sees 21 and may offer the update. A
        // stored 1 becomes 2, and no offer is made until the count passes 20 again.
        var askCount = sharedPrefs.getInt(ASK_UPDATE_COUNT, 20)

        askCount++

        // 94 is the installed version code
        if (94 < version.minimumVersion) {
            // Returns before the counter is written, so a forced update leaves the stored count
            // unchanged.
            emit(UpdateState.ForceUpdate)
            return@liveData
        } else {
            try {
                val appUpdateInfo =
                    appUpdateManager.requestAppUpdateInfo(
                    )
                Log.e("ver", (appUpdateInfo as AppUpdateInfo).availableVersionCode().toString())
                // 2: an update is available
                if ((appUpdateInfo as AppUpdateInfo).updateAvailability() == 2) {
                    if (askCount == 1 || askCount > 20) {
                        // 1 when update type 0 is not allowed, otherwise 0. The value is passed on
                        // as AskUpdate.updateType.
                        val showDialog = if (!appUpdateInfo.isUpdateTypeAllowed(0)) 1 else 0
                        emit(UpdateState.AskUpdate(appUpdateManager, appUpdateInfo, showDialog))
                    }
                    sharedPrefs.edit().putInt(ASK_UPDATE_COUNT, askCount).apply()
                } else {
                    // A stored 1 gives askCount 2, which skips this write and leaves the 1 in
                    // place. Any other count is reset to 1.
                    if (askCount != 2) {
                        sharedPrefs.edit().putInt(ASK_UPDATE_COUNT, 1).apply()
                    }
                    emit(UpdateState.NoUpdate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // This path only acts when the installed code 94 is below latestVersion.
                if (94 < version.latestVersion) {
                    // Play's update info could not be fetched, so the error is shown on the same
                    // schedule as the update offer: a count of 1 or above 20.
                    if (askCount > 20 || askCount == 1) {
                        emit(UpdateState.ShowError)
                        sharedPrefs.edit().putInt(ASK_UPDATE_COUNT, 1).apply()
                    } else {
                        sharedPrefs.edit().putInt(ASK_UPDATE_COUNT, askCount).apply()
                    }
                }
            }
        }
        // After an offer at 21 the counter is stored as 1, so the next offer comes 20 checks
        // later.
        if (askCount > 20) {
            sharedPrefs.edit().putInt(ASK_UPDATE_COUNT, 1).apply()
        }
    }

    /**
     * Calls completeUpdate on status 11 and unregisters itself on status 4. Other statuses are
     * ignored.
     */
    val installStateListener = InstallStateUpdatedListener { state: InstallState ->
        when (state.installStatus()) {
            11 -> appUpdateManager.completeUpdate()
            4 -> unregisterInstallListener()
        }
    }

    fun registerInstallListener() {
        appUpdateManager.registerListener(installStateListener)
    }

    fun unregisterInstallListener() {
        try {
            // Exceptions from unregistering are printed and swallowed, so repeated calls do not
            // throw.
            appUpdateManager.unregisterListener(installStateListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    sealed class UpdateState {
        object ForceUpdate : UpdateState()
        class AskUpdate(
            val appUpdateManager: AppUpdateManager,
            val appUpdateInfo: AppUpdateInfo,
            val updateType: Int
        ) : UpdateState()

        object ShowError : UpdateState()
        object NoUpdate : UpdateState()
    }

    companion object {
        private const val ASK_UPDATE_COUNT = "AskUpdateCount"
    }
}
