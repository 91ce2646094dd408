/*
 * Builds an AppMetrica RtmConfig for one user. The converted profile id's string form becomes the
 * user id. Project name and production environment are fixed, and the app's package name is used
 * as the version flavor.
 */
package unnamed

import android.content.Context
import io.appmetrica.analytics.RtmConfig

class RtmConfigProvider(
    private val context: Context
) {

    fun createConfig(userProfileId: String): RtmConfig {
        val userId = UserIdConverter.convert(userProfileId)
        return RtmConfig
            .newBuilder()
            .withProjectName("messenger_android")
            .withUserId(userId.toString())
            .withEnvironment(RtmConfig.Environment.PRODUCTION)
            .withVersionFlavor(context.packageName)
            .build()
    }

    companion object
}
