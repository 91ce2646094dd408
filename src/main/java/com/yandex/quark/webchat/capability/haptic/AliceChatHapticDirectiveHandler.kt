/*
 * Handles the chat haptic directive by decoding its payload, either JSON or protobuf binary, into
 * a haptic directive message and playing the matching predefined vibration. Directives with other
 * names are ignored. Decoding failures from either format are mapped to one payload error type and
 * logged rather than thrown. Vibration happens only on Android Q and above, and only when a
 * vibrator service is available.
 */
package com.yandex.quark.webchat.capability.haptic

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.VibrationEffect
import android.os.Vibrator
import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectiveHandler
import com.yandex.quark.capability.DirectiveHandlerName
import com.yandex.quark.capability.DirectiveName
import com.yandex.quark.capability.DirectivePayload
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.adapter.decodeSafely
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Result
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatHapticCapability.EHapticType
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatHapticCapability.TAliceChatHapticDirective

internal class AliceChatHapticDirectiveHandler(
    private val jsonConverter: JsonConverter,
    private val logger: Logger,
    context: Context,
) : DirectiveHandler {

    /**
     * Nullable because getSystemService can return null; in that case the vibrate call below is
     * skipped.
     */
    private val vibrator = context.getSystemService(Vibrator::class.java)

    override val name: DirectiveHandlerName = DirectiveHandlerName(HANDLER_NAME)

    override val supportedDirectives = setOf(directiveName)

    override fun handle(directive: Directive) {
        if (directive.name != directiveName) return
        handleHaptic(directive.payload)
    }

    private fun handleHaptic(payload: DirectivePayload) {
        val adapter = TAliceChatHapticDirective.ADAPTER
        // Both branches yield a Result with the same DecodeDirectivePayloadError failure type, so
        // the handling below does not depend on which format arrived.
        val deserializeResult = when (payload) {
            is DirectivePayload.Json -> {
                jsonConverter
                    .decode(data = payload.data, clazz = TAliceChatHapticDirective::class.java)
                    .mapFailure(JsonDecodeErrorToPayloadError)
            }
            is DirectivePayload.Binary -> {
                adapter
                    .decodeSafely(bytes = payload.data)
                    .mapFailure(ProtoAdapterErrorToPayloadError)
            }
        }
        when (deserializeResult) {
            is Result.Failure -> {
                logger.error(
                    TAG,
                    "Fail to deserialize ${payload::class.simpleName} chat " +
                        "haptic directive ${deserializeResult.error.message}",
                )
            }
            is Result.Success -> {
                val value = deserializeResult.obj
                // createPredefined and the predefined effect constants need API 29 (Q); on older
                // devices a successfully decoded directive produces no vibration.
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    // Exhaustive mapping over the haptic enum; the light click is played as the
                    // platform tick effect.
                    val effect = when (value.type) {
                        EHapticType.EFFECT_CLICK -> VibrationEffect.EFFECT_CLICK
                        EHapticType.EFFECT_LIGHT_CLICK -> VibrationEffect.EFFECT_TICK
                        EHapticType.EFFECT_HEAVY_CLICK -> VibrationEffect.EFFECT_HEAVY_CLICK
                    }
                    vibrator?.vibrate(VibrationEffect.createPredefined(effect))
                }
            }
        }
    }

    private companion object {
        private const val TAG = "AliceChatHapticDirectiveHandler"
        private const val HANDLER_NAME = "alice_chat_haptic_directive_handler"
        /**
         * The only name this handler accepts and the single entry in supportedDirectives.
         */
        private val directiveName = DirectiveName("alice_chat_haptic")
    }
}
