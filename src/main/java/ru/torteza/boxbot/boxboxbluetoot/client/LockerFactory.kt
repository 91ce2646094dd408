/*
 * Picks the LockerClient implementation for a connector type: Type.BLUETOOTH builds a BoxBotClient
 * from the context, client type and config, while Type.STUB returns a StubBoxDevice that takes
 * none of them.
 */
package ru.torteza.boxbot.boxboxbluetoot.client

import android.content.Context
import ru.torteza.boxbot.boxboxbluetoot.client.impl.ClientType
import unnamed.BoxBotClient
import unnamed.LockerClient
import unnamed.BoxBotConfig
import unnamed.StubBoxDevice

class LockerFactory {

    enum class Type(private val type: Int) {
        BLUETOOTH(0),
        STUB(1);

        companion object
    }

    companion object {
        fun createConnector(
            context: Context,
            type: Type?,
            clientType: ClientType,
            bbConfig: BoxBotConfig
        ): LockerClient {
            // A null type reaches the else branch and throws IllegalArgumentException, so callers
            // never get a client back for it.
            return when (type) {
                Type.BLUETOOTH -> BoxBotClient(context, clientType, bbConfig)
                Type.STUB -> StubBoxDevice()
                else -> throw java.lang.IllegalArgumentException("Unknown connector type")
            }
        }
    }
}
