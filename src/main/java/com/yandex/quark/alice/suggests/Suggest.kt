/*
 * Holds a suggestion's text and its actions; by default each binary payload becomes a
 * BinaryAction.
 */
package com.yandex.quark.alice.suggests

import com.yandex.quark.alice.actions.Action

import androidx.annotation.Keep

data class Suggest(
    val text: String,
    @Keep
    val actions: List<ByteArray> = emptyList(),
    val actionList: List<Action> = actions.map { Action.BinaryAction(it) }
)
