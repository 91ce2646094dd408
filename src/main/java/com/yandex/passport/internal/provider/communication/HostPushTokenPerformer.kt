/*
 * Answers a push-token command by asking the injected source for the token of the command's
 * platform on the IO dispatcher. The token, which may be null, is wrapped in a push-token
 * response.
 */
package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.provider.communication.HostResponse.PushTokenResponse
import com.yandex.passport.internal.provider.communication.IPCCommand.PushTokenCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HostPushTokenPerformer(
    private val hostProperty: PushTokenSource
) : MessagePerformer<PushTokenCommand, HostResponse> {

    /**
     * A platform without a token gives a response with a null token, not a failure.
     */
    private suspend fun getToken(platform: PushPlatform): PushTokenResponse = withContext(Dispatchers.IO) {
        PushTokenResponse(
            hostProperty.fetchToken(platform)
        )
    }

    override suspend fun perform(command: PushTokenCommand): HostResponse {
        return getToken(command.platform)
    }
}
