package app.auth

import androidx.lifecycle.MutableLiveData
import app.base.view.BaseViewModel
import app.franchise.order.repo.LoginRepository
import app.franchise.order.repo.LoginTerminalCoroutine
import app.franchise.order.repo.S3ObjectRepo
import app.franchise.order.repo.ServerStatusCheck
import app.datasource.remote.AuthInterceptor
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.preferences.PreferenceKey
import app.model.ServerStatus
import com.eldarel.partner.datasource.remote.models.PartnerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class AuthViewModel : BaseViewModel(), KoinComponent {

    private val service: PartnerApi by inject()
    private val sessionInterceptor: AuthInterceptor by inject()
    private val authRepository = LoginRepository()
    private val sessionRepository = S3ObjectRepo()

    /**
     * These three fields are the repositories' own LiveData objects rather than copies, so their
     * values show up here.
     */
    val partnerInfo: MutableLiveData<PartnerInfo> = authRepository.partnerInfoLiveData
    val loadState: MutableLiveData<RemoteResult<*>> = authRepository.resultLiveData
    val errorState: MutableLiveData<ServerStatus> = sessionRepository.resultLiveData

    /**
     * This returns at once, and the check itself runs on the IO dispatcher within scope.
     */
    fun checkServerStatus() {
        scope.launch {
            withContext(Dispatchers.IO) { ServerStatusCheck(sessionRepository)() }
        }
    }

    /**
     * The callback always runs on Main. A missing, empty or blank access token counts as logged
     * out.
     */
    fun checkUser(callback: (Boolean) -> Unit) {
        scope.launch {
            val preference = application.sharedPreferences()
            // Null is the default when the key was never stored.
            val accessToken = preference.getString(PreferenceKey.ACCESS_TOKEN.name, null)
            val isLoggedIn = accessToken.isNullOrBlank().not()
            launch(Dispatchers.Main) { callback.invoke(isLoggedIn) }
        }
    }

    /**
     * This returns at once. The login work runs on the IO dispatcher within scope, so callers must
     * not expect results on return.
     */
    fun newLoginTerminal(terminalId: String, secret: String) {
        scope.launch {
            withContext(
                Dispatchers.IO
            ) { LoginTerminalCoroutine(authRepository, terminalId, secret).invoke() }
        }
    }

    /** Token and ref of a deep link that opened the app, kept for the screens after login. */
    var token: String? = null
    var ref: String? = null

    /** True while a non-blank access token is stored, as in checkUser. */
    fun checkAuth(): Boolean =
        application.sharedPreferences().getString(PreferenceKey.ACCESS_TOKEN.name, null).isNullOrBlank().not()

    /**
     * Drops the token held in memory, so the next request reads the stored one again; the
     * callback then runs on Main.
     */
    fun refreshUser(callback: () -> Unit) {
        scope.launch {
            sessionInterceptor.inProgressToken = null
            callback.invoke()
        }
    }

    /** Logs in on the caller's coroutine; the outcome arrives through loadState and partnerInfo. */
    suspend fun doLoginTerminal(terminalId: String, secret: String) {
        LoginTerminalCoroutine(authRepository, terminalId, secret).invoke()
    }
}
