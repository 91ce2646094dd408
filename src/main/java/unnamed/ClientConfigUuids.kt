/*
 * Exposes one fixed UUID, parsed once at load, through a getter.
 */
@file:JvmName("ClientConfigUuids")

package unnamed

import java.util.UUID

private val CLIENT_CONFIG_UUID =
    UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

fun getClientConfigUuid(): UUID = CLIENT_CONFIG_UUID
