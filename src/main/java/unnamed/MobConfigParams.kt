/*
 * Serializable config parameters with snake_case wire names; country code and FCM token default to
 * null, so decoding accepts input that lacks them.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.mob.api.params.MobConfigParams")
data class MobConfigParams(
    @SerialName("config_id") private val configId: String,
    @SerialName("supported_api_names") private val supportedApiNames: List<SupportedApiName>,
    @SerialName("country_code") private val countryCode: String? = null,
    @SerialName("fcm_token") private val fcmToken: String? = null,
)
