/*
 * Reads a TDirective's payload back into a DirectivePayload, roughly reversing asProtoDirective.
 */
package com.yandex.quark.platform.utils.directive

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.DirectivePayload
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import ru.yandex.alice.protos.api.alicekit.directives.platform.utils.TDirective

@InternalApi
public fun TDirective.extractPayload(jsonConverter: JsonConverter): Result<DirectivePayload, DirectiveError> {
    // Copied into locals so the null checks smart-cast.
    val payload = payload
    val payloadRaw = payloadRaw
    return when {
        // The struct payload is preferred over payloadRaw and is re-encoded as a JSON object
        // through Map.
        payload != null -> jsonConverter.encode(payload, Map::class.java)
            .mapFailure { DirectiveError.DirectivePayloadEncodingFailed(it.message) }
            .mapSuccess { jsonPayload ->
            DirectivePayload.Json(jsonPayload)
        }

        // Reached only when there is no struct payload; the raw bytes become a Binary payload.
        payloadRaw != null -> ok(DirectivePayload.Binary(payloadRaw.toByteArray()))
        else -> fail(DirectiveError.DirectivePayloadUnsupportedFormats)
    }
}
