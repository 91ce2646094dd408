package com.yandex.messaging.internal.entities

/** One reaction on a message: its id, how many chose it, and whether the user is among them. */
data class FullReactionInfo(
    val type: Int,
    val count: Int,
    val isChecked: Boolean,
)
