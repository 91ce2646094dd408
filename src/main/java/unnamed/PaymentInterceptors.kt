package unnamed

import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.ClientPlatform

/** Tells the backend the SDK's platform and versions. */
open class PlatformHeadersInterceptor(
    private val platform: ClientPlatform,
    private val version: String,
    private val divKitVersion: String?,
) : RequestInterceptor {
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> {
        val headers = originalRequest.headersExtra()
            .putString("X-SDK-Platform", platform.toString())
            .putString("X-SDK-Version", version)
            .putStringOptional("X-DivKit-Version", divKitVersion)
        return resolve(RequestData(originalRequest.method(), originalRequest.targetPath(), originalRequest.params(), originalRequest.urlExtra(), headers, originalRequest.encoding()))
    }
}

/** Routes the calls to the merchant's partition, when one is set. */
open class PartitionInterceptor(private val partition: String?) : RequestInterceptor {
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> {
        val partition = partition ?: return resolve(originalRequest)
        val headers = originalRequest.headersExtra().putString("X-Partition", partition)
        return resolve(RequestData(originalRequest.method(), originalRequest.targetPath(), originalRequest.params(), originalRequest.urlExtra(), headers, originalRequest.encoding()))
    }
}

/** Told when a payment's challenge appears (showChallenge) and when the one shown goes (hideChallenge, with its id). */
interface VerificationCallbacks {
    fun showChallenge(challenge: ChallengeInfo)
    fun hideChallenge(challengeType: String)
}
