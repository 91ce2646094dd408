/*
 * Extends the common requests processor for String messages and registers its messenger with
 * UserIdCommunicationService on start. unregisterUserId removes that same messenger, so it belongs
 * after start on the same instance.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.content.Context
import com.yandex.passport.internal.provider.communication.CommonRequestsProcessor
import com.yandex.passport.internal.ui.sloth.menu.host.UserIdCommunicationService

internal class UserMenuRequestsProcessor(
    private val context: Context,
    mapper: UserMenuMessageMapper
) : CommonRequestsProcessor<String>(mapper) {

    /**
     * Returns true whatever super.start() returns, once the messenger is registered.
     */
    override fun start(): Boolean {
        super.start()
        UserIdCommunicationService.register(context, getMessenger())
        return true
    }

    fun unregisterUserId() {
        UserIdCommunicationService.unregister(context, getMessenger())
    }

    companion object {
        const val DEFAULT_COUNT = 8
    }
}
