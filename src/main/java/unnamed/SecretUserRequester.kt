package unnamed

import com.yandex.messaging.core.net.entities.RequestUserParams
import com.yandex.messaging.core.net.entities.xiva.XivaSecretContainer
import com.yandex.messaging.internal.authorized.c

import java.io.IOException
import java.util.UUID

import okhttp3.k
import okhttp3.m

class SecretUserRequester(
    private val httpRetrierFactory: c,
    private val apiCallFactory: ApiCallFactory,
    private val deviceInfoProvider: DeviceInfoProvider
) {
    fun requestUserSecret(requiredSecretUser: String, callback: (AuthScheme.Secret) -> Unit): CancellableCall {
        // Each call uses a new random UUID as the request id.
        return httpRetrierFactory.create(UUID.randomUUID().toString(), object : HttpRequestHandler<XivaSecretContainer>() {
            override fun onResponse(response: XivaSecretContainer) {
                callback(AuthScheme.Secret(
                    response.user.tokenUser,
                    response.secret.sign,
                    response.secret.ts))
            }

            @Throws(IOException::class)
            override fun parseResponse(response: m): ResponseResult<XivaSecretContainer> {
                val parsed = apiCallFactory.parse(
                    "request_user",
                    XivaSecretContainer::class.java,
                    response
                )
                // A successful response for a tokenUser other than requiredSecretUser is turned
                // into an error. As a result, the callback is not given another user's secret by
                // this path.
                return if (parsed.isSuccess() && parsed.getValue().user.tokenUser != requiredSecretUser) {
                    ResponseResult.error()
                } else {
                    parsed
                }
            }

            override fun buildRequest(): k.a {
                val requestUserParams = RequestUserParams()
                // This flag asks for the secret that onResponse reads.
                requestUserParams.needXivaSecret = true
                // Device info is added to the request.
                return deviceInfoProvider.apply(apiCallFactory.newRequest("request_user", requestUserParams))
            }
        }, RetryPolicy())
    }
}
