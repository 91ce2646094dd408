package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A host the detailed report traces, with the API name it serves.
 */
@Serializable
data class MobHost(
    @SerialName("api_name")
    val apiName: String,
    @SerialName("host")
    val host: String,
)
