package ru.yandex.flutter_quark.chat

import android.net.Uri
import com.yandex.passport.api.AuthorizationUrlProperties
import com.yandex.passport.api.PassportApi2
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportUid
import com.yandex.quark.utils.Result
import com.yandex.quark.webchat.auth.AccountUid
import com.yandex.quark.webchat.auth.AuthorizationUrlFactory
import com.yandex.quark.webchat.auth.AuthorizationUrlFactoryError
import com.yandex.quark.webchat.auth.TopLevelDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes the web chat's authorization URL through the passport SDK: the URL opens the page under
 * the signed-in account (production passport environment) and then goes to the return URL. The
 * passport call blocks, so it runs on the IO dispatcher; its failures come back as errors.
 */
class PassportAuthorizationUrlFactory(
    private val passportApi: PassportApi2,
) : AuthorizationUrlFactory {

    override suspend fun createAuthorizationUrl(
        uid: AccountUid,
        returnUrl: Uri,
        tld: TopLevelDomain,
    ): Result<Uri, AuthorizationUrlFactoryError> = withContext(Dispatchers.IO) {
        val value = uid.rawValue.toLongOrNull()
            ?: return@withContext Result.Failure(AuthorizationUrlFactoryError("Bad uid ${uid.rawValue}"))
        try {
            val url = passportApi.getAuthorizationUrl(
                AuthorizationUrlProperties(
                    uid = PassportUid.create(PassportApiFacade.PRODUCTION, value),
                    returnUrl = returnUrl.toString(),
                    tld = tld.rawValue,
                )
            )
            Result.Success(Uri.parse(url))
        } catch (e: Exception) {
            Result.Failure(AuthorizationUrlFactoryError("Failed to get authorization url: ${e.message}", e))
        }
    }
}
