package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PushPlatform

/**
 * The passport process's push token source: the token of a platform the host app integrated is
 * asked of the host app over IPC ([HostCommunicationService]); other platforms have none.
 */
internal class IPCImpl(
    private val processor: BundleRequestsProcessor,
    private val pushPlatformsHolder: PushPlatformsHolder,
) : PushTokenSource {

    override suspend fun fetchToken(platform: PushPlatform): String? {
        if (platform !in pushPlatformsHolder.platforms) return null
        val reply = processor.request(IPCCommand.PushTokenCommand(platform).toMessage())
            ?: throw IllegalStateException("No answer from the host app")
        return (HostResponse.fromBundle(reply).getOrThrow() as HostResponse.PushTokenResponse).token
    }
}
