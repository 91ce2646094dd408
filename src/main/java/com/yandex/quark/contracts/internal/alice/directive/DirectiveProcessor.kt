/*
 * Defines handlers that first report whether they accept a directive and then process it, possibly
 * throwing JSONException.
 */
package com.yandex.quark.contracts.internal.alice.directive

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.alice.internal.Directive
import org.json.JSONException
import org.json.JSONObject

@InternalApi
public interface DirectiveProcessor {

    public fun isSupported(directive: Directive): Boolean

    @Throws(JSONException::class)
    public fun onDirective(directive: Directive)

    public companion object {
        const val PAYLOAD = "payload"

        @Throws(JSONException::class)
        fun JSONObject.createSimpleErrorPayload(error: String): String {
            return put(PAYLOAD, JSONObject().put("error", error).toString()).toString()
        }
    }
}
