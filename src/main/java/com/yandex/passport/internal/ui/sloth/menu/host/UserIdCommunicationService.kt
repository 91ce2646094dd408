package com.yandex.passport.internal.ui.sloth.menu.host

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Messenger

/**
 * Where a host app binds to reach the open user menu: it gets the messenger the menu registered
 * (`UserMenuRequestsProcessor`), and sends its commands there; no menu open, no binder.
 */
internal class UserIdCommunicationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = messenger?.binder

    companion object {
        @Volatile
        private var messenger: Messenger? = null

        fun register(context: Context, messenger: Messenger) {
            this.messenger = messenger
        }

        /** Only the messenger that is registered is taken off: a later menu's stays. */
        fun unregister(context: Context, messenger: Messenger) {
            if (this.messenger == messenger) this.messenger = null
        }
    }
}
