package com.yandex.passport.internal

import com.yandex.passport.internal.network.response.LinkageState

/** The linkage the backend reported for the account [uid]; [value] is the state's name. */
data class LinkageResult(val state: LinkageState, val uid: Long) {
    val value: String get() = state.name
}

object LinkageResultFactory {
    fun create(state: LinkageState, uid: Long) = LinkageResult(state, uid)
}
