/*
 * Converts a protobuf adapter error into a directive payload decode error, keeping only its
 * message as the cause, so protobuf and JSON failures share one type.
 */
package com.yandex.quark.webchat.capability.haptic

import com.yandex.quark.platform.utils.adapter.ProtoAdapterError
import com.yandex.quark.platform.utils.payload.DecodeDirectivePayloadError

internal object ProtoAdapterErrorToPayloadError :
    (ProtoAdapterError) -> DecodeDirectivePayloadError {

    override fun invoke(error: ProtoAdapterError): DecodeDirectivePayloadError {
        return DecodeDirectivePayloadError(cause = error.message)
    }
}
