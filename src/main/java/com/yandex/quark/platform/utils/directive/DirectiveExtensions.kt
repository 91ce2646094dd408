/*
 * Converts a Directive into the TDirective proto, and from there into a JSON string. The JSON path
 * always goes through the proto first, so both outputs share the same type, name and payload
 * mapping.
 */
package com.yandex.quark.platform.utils.directive

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectivePayload
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.platform.utils.struct.toStruct
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import okio.ByteString.Companion.toByteString
import ru.yandex.alice.protos.api.alicekit.directives.platform.utils.TDirective

/**
 * Every TDirective built here gets this type, whatever the directive's name.
 */
private const val CLIENT_ACTION_DIRECTIVE_TYPE = "client_action"

/**
 * The proto step runs first. Its error is passed on unchanged, so only a failure in the final
 * encode becomes DirectiveEncodingFailed.
 */
@InternalApi
public fun Directive.asJsonDirective(jsonConverter: JsonConverter): Result<String, DirectiveError> =
    when (val protoDirective = asProtoDirective(jsonConverter)) {
        is Result.Success -> jsonConverter.encode(protoDirective.obj, TDirective::class.java)
            .mapFailure { DirectiveError.DirectiveEncodingFailed(it.message) }
        is Result.Failure -> fail(protoDirective.error)
    }

/**
 * A JSON payload is parsed into a struct and set as payload, while a binary payload is copied as
 * bytes into payloadRaw. Only a JSON payload can fail here.
 */
@InternalApi
public fun Directive.asProtoDirective(jsonConverter: JsonConverter): Result<TDirective, DirectiveError> =
    when (val payload = payload) {
        is DirectivePayload.Json -> payload.data.toStruct(jsonConverter).mapSuccess { structPayload ->
            TDirective(type = CLIENT_ACTION_DIRECTIVE_TYPE, name = name.rawValue, payload = structPayload)
        }.mapFailure { structError -> DirectiveError.DirectivePayloadEncodingFailed(structError.message) }
        is DirectivePayload.Binary -> ok(
            TDirective(
                type = CLIENT_ACTION_DIRECTIVE_TYPE,
                name = name.rawValue,
                payloadRaw = payload.data.toByteString()
            )
        )
    }
