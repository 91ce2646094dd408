/*
 * Pushes the proxy selections of one config to Dart over a Pigeon message channel and reports
 * Dart's answer through the callback.
 */
package ru.yandex.yx_mob.pigeon

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import unnamed.PigeonErrors

/** Pigeon API that tells the Dart side which proxy each endpoint now goes through. */
class ProvisionRepositoryObserver(private val binaryMessenger: BinaryMessenger) {
    companion object {
        val codec: MessageCodec<Any?> by lazy { YxMessageCodec.instance }

        fun create(binaryMessenger: BinaryMessenger): ProvisionRepositoryObserver = ProvisionRepositoryObserver(binaryMessenger)
    }

    fun didUpdateEndpointProvision(
        configId: String,
        provisions: Map<String, ProxySelectionData>,
        callback: (Result<Unit>) -> Unit,
    ) {
        val channelName = "dev.flutter.pigeon.yx_mob.ProvisionRepositoryObserver.didUpdateEndpointProvision"
        // configId and the provisions map travel as a positional list, and the ProxySelectionData
        // values are written by the codec. A reply list of more than one element is Dart's error
        // triple, a shorter list is success, and a non-list reply becomes a channel error.
        BasicMessageChannel<Any?>(binaryMessenger, channelName, codec).send(listOf(configId, provisions)) {
            if (it is List<*>) {
                if (it.size > 1) {
                    callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
                } else {
                    callback(Result.success(Unit))
                }
            } else {
                callback(Result.failure(PigeonErrors.channelError(channelName)))
            }
        }
    }
}
