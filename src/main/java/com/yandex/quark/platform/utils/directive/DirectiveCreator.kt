/*
 * Builds a Directive from a Wire message by encoding it to a JSON payload, turning a converter
 * failure into a DirectiveError.
 */
package com.yandex.quark.platform.utils.directive

import com.squareup.wire.Message
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectiveName
import com.yandex.quark.capability.DirectivePayload
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Result

/**
 * The reified Payload gives the converter the concrete message class at run time; the name is
 * wrapped as a DirectiveName without any checks.
 */
@InternalApi
public inline fun <reified Payload : Message<Payload, *>> createDirective(
    name: String,
    payload: Payload,
    jsonConverter: JsonConverter
): Result<Directive, DirectiveError> = jsonConverter.encode(
    obj = payload,
    type = Payload::class.java
).mapSuccess { encodedPayload ->
    Directive(
        name = DirectiveName(name),
        payload = DirectivePayload.Json(encodedPayload)
    )
}.mapFailure { DirectiveError.DirectivePayloadEncodingFailed(it.message) }
