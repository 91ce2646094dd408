/*
 * Serializable locker snapshot where only connectState is required; id, name and token stay null
 * unless given.
 */
package ru.torteza.boxbot.boxboxbluetoot.model

import java.io.Serializable

class BBLockerInfo(
    val connectState: Int,
    val postamatId: Long? = null,
    val postamatName: String? = null,
    val clientToken: String? = null
) : Serializable
