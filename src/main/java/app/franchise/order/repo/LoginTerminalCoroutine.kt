/*
 * Logs a terminal in with a password grant, then stores the access token and the username as
 * outlet code in shared preferences. After that it fetches partner info, caching it in the
 * database and LiveData, and posts the login result last.
 */
package app.franchise.order.repo

import androidx.core.content.edit
import app.datasource.remote.RemoteResult
import app.preferences.PreferenceKey
import app.util.CoroutineUtils
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.remote.request.LoginTerminalRequest

class LoginTerminalCoroutine(
    private val repository: LoginRepository,
    private val username: String,
    private val password: String
) {

    suspend fun invoke() {
        repository.resultLiveData.postValue(RemoteResult.Loading)
        val request = LoginTerminalRequest(
            username = username,
            password = password,
            grant_type = "password",
            scope = "offline_access"
        )
        val result = CoroutineUtils.safeApiCall { repository.service.loginTerminal(request) }
        // Any result other than success is posted as it is, and the method returns before
        // preferences are written.
        if (result !is RemoteResult.Success) {
            repository.resultLiveData.postValue(result)
            return
        }

        val app = repository.application
        app.sharedPreferences().edit {
            putString(PreferenceKey.ACCESS_TOKEN.name, result.value.accessToken)
            putString(PreferenceKey.OUTLET_CODE.name, username)
        }
        val localPartnerInfo =
            CoroutineUtils.safeApiCall { repository.service.getPartnerInfo() }
        // A failed partner info fetch is skipped silently, so login still reports success.
        if (localPartnerInfo is RemoteResult.Success) {
            val entity = CoroutineUtils.toEntity(localPartnerInfo.value)
            repository.cacheDb.partnerInfoDao().insert(entity)
            repository.partnerInfoLiveData.postValue(localPartnerInfo.value)
        }
        // This is posted after the partner info step, so Success appears only once caching has
        // been attempted.
        repository.resultLiveData.postValue(result)
    }
}
