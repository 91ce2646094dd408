/*
 * Builds SilentPushProperties from the silentPushConfig feature flag and returns it as a success.
 * The method object itself is not read.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.push.SilentPushProperties
import kotlin.Result

internal class SilentPushPropertiesPerformer(
    private val flagRepository: FlagRepository
) : Performer<SilentPushProperties, Method.GetSilentPushConfig> {
    override fun perform(method: Method.GetSilentPushConfig): Result<SilentPushProperties> {
        // The flag value is converted with toLong and becomes the only constructor argument.
        // Exceptions from the repository are not caught.
        val result = SilentPushProperties(
            flagRepository.get(FeatureFlag.silentPushConfig).toLong()
        )

        return Result.success(result)
    }
}
