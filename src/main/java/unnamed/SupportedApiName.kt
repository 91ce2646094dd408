package unnamed

import kotlinx.serialization.Serializable

/**
 * An API name the app asks the Mob SDK to serve; written as the plain name.
 */
@Serializable
@JvmInline
value class SupportedApiName(val name: String)
