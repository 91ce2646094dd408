// Stand-in for the firebase_messaging fork's background service (third-party, not held): the app hands it
// the main engine's messenger, which it keeps for background messages to Dart.
package io.flutter.plugins.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import io.flutter.plugin.common.BinaryMessenger

class FlutterFirebaseMessagingBackgroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @Volatile
        var mainMessenger: BinaryMessenger? = null
            private set

        @JvmStatic
        fun setMainMessenger(messenger: BinaryMessenger) {
            mainMessenger = messenger
        }
    }
}
