/*
 * Declares a source of name-value query parameters exposed as a StateFlow list, with a Default
 * implementation that supplies an empty list.
 */
package com.yandex.quark.webchat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface WebChatDynamicQueryParams {
    data object Default : WebChatDynamicQueryParams {
        /**
         * Each read builds a new flow holding an empty list, and no reference to it is kept, so
         * nothing can update it.
         */
        override val params: StateFlow<List<Param>>
            get() = MutableStateFlow(emptyList<Param>())
    }

    val params: StateFlow<List<Param>>

    data class Param(
        val name: String,
        val value: String,
    )

    companion object {
        const val MANUAL_REFRESH_PARAM_NAME = "manual_refresh_param"
    }
}
