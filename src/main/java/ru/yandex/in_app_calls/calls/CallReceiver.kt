package ru.yandex.in_app_calls.calls

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.Reporter

/**
 * The receiver of the call notifications' buttons (CallNotificationFactory's accept, decline, dismiss and hang-up
 * broadcasts). The first commit holds only the intents it is sent; it hands each one to the Dart side unchanged, on the
 * calls plugin's reporter channel: the intent's action as the method, its push id (when it carries one) as the argument.
 */
class CallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        Reporter.sendEvent(action, intent.getStringExtra("pushId")?.let { mapOf("pushId" to it) } ?: emptyMap())
    }
}
