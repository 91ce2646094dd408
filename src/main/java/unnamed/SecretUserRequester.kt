/*
 * Fetches a user's secret through the retrying HTTP client and hands it to a callback. createCall
 * builds a "request_user" call that asks for the secret. parseResponse rejects a successful answer
 * that belongs to a different user. onSuccess then turns the container into an AuthScheme.Secret.
 * The returned handle cancels the queued call.
 */
package unnamed

import com.yandex.messaging.core.net.entities.RequestUserParams
import com.yandex.messaging.core.net.entities.xiva.XivaSecretContainer

import java.io.IOException

import okhttp3.Request
import okhttp3.Response

class SecretUserRequester(
    private val httpRetrierFactory: HttpRetrierFactory,
    private val apiCallFactory: ApiCallFactory,
) {
    fun requestUserSecret(requiredSecretUser: String, callback: (AuthScheme.Secret) -> Unit): CancellableCall {
        val call = httpRetrierFactory.enqueue(object : ApiCall<XivaSecretContainer>() {
            override fun onSuccess(response: XivaSecretContainer) {
                callback(AuthScheme.Secret(
                    response.user.tokenUser,
                    response.secret.sign,
                    response.secret.ts))
            }

            @Throws(IOException::class)
            override fun parseResponse(response: Response): ApiResult<XivaSecretContainer> {
                val parsed = apiCallFactory.parseApiResponse(
                    "request_user",
                    XivaSecretContainer::class.java,
                    response
                )
                // A secret for a different token user is turned into an IOException error, so the
                // callback only runs for requiredSecretUser.
                return if (parsed is ApiResult.Success && parsed.value.user.tokenUser != requiredSecretUser) {
                    ApiResult.error(ApiResult.Error(IOException("request_user: the secret of another user")))
                } else {
                    parsed
                }
            }

            override fun createCall(): Request.Builder {
                val requestUserParams = RequestUserParams()
                // This flag asks for the secret that onSuccess reads.
                requestUserParams.needXivaSecret = true
                return apiCallFactory.newCall("request_user", requestUserParams)
            }
        })
        // The queued call may be null, in which case cancelling does nothing.
        return cancellableCall { call?.cancel() }
    }
}
