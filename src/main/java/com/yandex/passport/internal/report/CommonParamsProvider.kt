package com.yandex.passport.internal.report

import com.yandex.passport.data.network.core.HeadersProvider
import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.properties.PassportProperties

/**
 * The params every event of the session carries: the UI language, and the payment session and
 * process ids while a flow has set them.
 */
internal class CommonParamsProvider(
    private val contextUtils: ContextUtils,
    private val properties: PassportProperties,
) : HeadersProvider {
    /** The network core's headers: the common params, by name. */
    override val headers: List<Pair<String, String>>
        get() = getCommonParams().toList()

    @Volatile
    private var paySessionId: String? = null

    @Volatile
    private var processUuid: String? = null

    fun getCommonParams(): Map<String, String> = buildMap {
        put("app_language", contextUtils.language)
        paySessionId?.let { put("pay_session_id", it) }
        processUuid?.let { put("process_uuid", it) }
    }

    fun setPaySessionId(paySessionId: String?) {
        this.paySessionId = paySessionId
    }

    fun setProcessUuid(processUuid: String?) {
        this.processUuid = processUuid
    }

    fun clear() {
        paySessionId = null
        processUuid = null
    }
}
