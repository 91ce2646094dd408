/*
 * Converts a JSON decode error into a directive payload decode error, keeping only its message as
 * the cause, so JSON and protobuf failures share one type.
 */
package com.yandex.quark.webchat.capability.haptic

import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.platform.utils.payload.DecodeDirectivePayloadError

internal object JsonDecodeErrorToPayloadError :
    (JsonConverter.Error.Decode) -> DecodeDirectivePayloadError {

    override fun invoke(error: JsonConverter.Error.Decode): DecodeDirectivePayloadError {
        return DecodeDirectivePayloadError(cause = error.message)
    }
}
