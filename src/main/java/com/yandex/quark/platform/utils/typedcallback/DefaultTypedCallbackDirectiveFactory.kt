/*
 * Turns a typed callback request into encoded directive bytes. The request is first converted to a
 * struct through the injected JsonConverter. The struct then becomes the payload of a
 * server_action directive, which is encoded to bytes. A failure in either step comes back as a
 * TypedCallbackError inside Result, not as an exception.
 */
package com.yandex.quark.platform.utils.typedcallback

import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.platform.utils.struct.toStruct
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok

import java.io.IOException

import ru.yandex.alice.protos.api.alicekit.directives.platform.utils.TDirective
import ru.yandex.alice.protos.api.typed_callbacks.platform.utils.TTypedCallbackRequest

internal class DefaultTypedCallbackDirectiveFactory(private val converter: JsonConverter) :
    TypedCallbackDirectiveFactory {

    override fun createTypedCallbackDirective(
        typedCallbackRequest: TTypedCallbackRequest,
        isParallelForIOSDK: Boolean
    ): Result<ByteArray, TypedCallbackError> {
        return try {
            // The return inside the Failure branch exits the whole method, so no directive is
            // built when conversion fails, and the error text embeds the full request.
            val payload = when (val structResult = toStruct(typedCallbackRequest, TTypedCallbackRequest::class.java, converter)) {
                is Result.Success -> structResult.obj
                is Result.Failure -> {
                    val message = "Failed convert typedCallbackRequest[$typedCallbackRequest] to struct ${structResult.error.message}"
                    return fail(TypedCallbackError(message))
                }
            }

            // One flag drives both ignore_answer and background, so passing true sets both on the
            // directive.
            ok(
                TDirective(
                    type = SERVER_DIRECTIVE_TYPE,
                    name = TYPED_CALLBACK_DIRECTIVE_NAME,
                    payload = payload,
                    ignore_answer = isParallelForIOSDK,
                    background = isParallelForIOSDK
                ).encode()
            )
        } catch (e: IOException) {
            // Only IOException is caught here, and any other exception thrown inside the try
            // reaches the caller.
            fail(TypedCallbackError("Failed to encode directive ${e.message}"))
        }
    }

    companion object {
        private const val SERVER_DIRECTIVE_TYPE = "server_action"
        private const val TYPED_CALLBACK_DIRECTIVE_NAME = "@@mm_typed_callback"
    }
}
