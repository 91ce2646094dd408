/*
 * Relays boot completion to a Flutter event stream through the flag and callback held on
 * BootCompleteReceiver: a boot already flagged is emitted as soon as Dart listens, later ones
 * through the callback, and each emit clears the flag.
 */
package ru.yandex.taximeter.yandex_driver

import io.flutter.plugin.common.EventChannel

class BootCompleteStreamHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        val receiver = BootCompleteReceiver
        if (receiver.isBootCompleted) {
            events.success(null)
            // Clearing the flag after emitting keeps a later listen from replaying the same boot.
            receiver.isBootCompleted = false
        }
        receiver.bootCompletedCallback = {
            notifyBootCompleted(events)
        }
    }

    override fun onCancel(arguments: Any?) {
        BootCompleteReceiver.bootCompletedCallback = null
    }

    private fun notifyBootCompleted(events: EventChannel.EventSink) {
        events.success(null)
        BootCompleteReceiver.isBootCompleted = false
    }
}
