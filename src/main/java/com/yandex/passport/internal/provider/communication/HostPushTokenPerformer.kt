package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.provider.communication.HostResponse.PushTokenResponse
import com.yandex.passport.internal.provider.communication.IPCCommand.PushTokenCommand
import kotlinx.coroutines.withContext
import unnamed.GN0

class HostPushTokenPerformer(
    private val hostProperty: AccountList
) : MessagePerformer<PushTokenCommand, HostResponse> {

    /**
     * Takes the first account whose platform matches. No match, or a match without a token, gives
     * a response with a null token, not a failure.
     */
    private suspend fun getToken(platform: PushPlatform): PushTokenResponse = withContext(GN0.b()) {
        PushTokenResponse(
            hostProperty.getAccounts().find { it.platform == platform }?.token
        )
    }

    override suspend fun performMethod(command: PushTokenCommand): HostResponse {
        return getToken(command.platform)
    }
}
