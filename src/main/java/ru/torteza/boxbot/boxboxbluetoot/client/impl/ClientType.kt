/*
 * Two client roles, each carried as a single byte value, 0x01 and 0x02.
 */
package ru.torteza.boxbot.boxboxbluetoot.client.impl

enum class ClientType(val type: Byte) {
    CLIENT(0x01),
    COURIER(0x02);
}
