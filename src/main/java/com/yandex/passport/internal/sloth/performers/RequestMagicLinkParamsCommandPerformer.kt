/*
 * Answers a magic-link parameter request with the client id and client secret configured for the
 * session's environment, plus the analytics device id.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.commandOfParams
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.value.toDeviceId
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.sloth.toEnvironment
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

/**
 * Provide secured params for magic link auth:
 *   - client id and secret
 *   - device id
 */
class RequestMagicLinkParamsCommandPerformer(
  private val properties: PassportProperties,
  private val analyticsHelper: AnalyticsHelper
) : SessionParamsCommandPerformer<Unit> {
  override suspend fun performCommand(params: SlothParams, commandData: Unit): Either<CommandResult, CommandError> {
    // The session environment is converted to the internal environment to look up credentials; if
    // none are configured for it, the command fails with CommandError.Unknown.
    val clientCredentials = properties.getCredentials(params.environment.toEnvironment()) ?: run {
      return Either.Right(CommandError.Unknown)
    }

    // Left carries the successful result and Right the error; the deviceId entry is null when the
    // analytics helper has no device id.
    return Either.Left(
      commandOfParams(
        "clientId" to clientCredentials.clientId,
        "clientSecret" to clientCredentials.clientSecret,
        "deviceId" to analyticsHelper.deviceId?.toDeviceId()
      )
    )
  }
}
