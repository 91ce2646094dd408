package com.yandex.quark.webchat

import kotlinx.coroutines.flow.r
import unnamed.ObservableValue

interface WebChatDynamicQueryParams {
    /**
     * Fallback with no dynamic query parameters: the getter below always starts from an empty
     * list.
     */
    data object Default : WebChatDynamicQueryParams {
        override val params: ObservableValue<List<Param>>
            get() = r.a(emptyList<Param>())
    }

    val params: ObservableValue<List<Param>>

    data class Param(
        val name: String,
        val value: String,
    )

    companion object {
        const val MANUAL_REFRESH_PARAM_NAME = "manual_refresh_param"
    }
}
