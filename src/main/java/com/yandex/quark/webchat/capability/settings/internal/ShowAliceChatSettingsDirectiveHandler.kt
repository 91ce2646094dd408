/*
 * Handles the directive that opens the chat settings screen. It declares one supported directive
 * name, decodes the payload as JSON or as a binary protobuf message, and on success calls the
 * delegate's showSettings. A decoding failure in either format is logged as an error, and the
 * delegate is not called.
 */
package com.yandex.quark.webchat.capability.settings.internal

import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectiveHandler
import com.yandex.quark.capability.DirectiveHandlerName
import com.yandex.quark.capability.DirectiveName
import com.yandex.quark.capability.DirectivePayload
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.adapter.decodeSafely
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.platform.utils.payload.DecodeDirectivePayloadError
import com.yandex.quark.utils.Result
import com.yandex.quark.webchat.capability.settings.AliceChatSettingsDelegate
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatSettingsCapability

internal class ShowAliceChatSettingsDirectiveHandler(
    private val delegate: AliceChatSettingsDelegate,
    private val logger: Logger,
    private val jsonConverter: JsonConverter,
) : DirectiveHandler {

    companion object {
        private const val TAG = "ShowAliceChatSettingsDirectiveHandler"
        /**
         * The directive this handler accepts, which is separate from the handler's own name below.
         */
        private val directiveName = DirectiveName("show_alice_chat_settings")
    }

    override val name: DirectiveHandlerName = DirectiveHandlerName("open_alice_chat_settings_directive_handler")

    override val supportedDirectives: Set<DirectiveName> = setOf(directiveName)

    /**
     * Directives with any other name are ignored without logging.
     */
    override fun handle(directive: Directive) {
        when (directive.name) {
            directiveName -> handleShowAliceChatSettings(directive.payload)
            else -> Unit
        }
    }

    private fun handleShowAliceChatSettings(payload: DirectivePayload) {
        // Both decode branches map their failure to DecodeDirectivePayloadError, so the outer when
        // sees one result type whichever payload format arrived.
        when (
            val result = when (payload) {
                is DirectivePayload.Json -> jsonConverter.decode(
                    payload.data,
                    TAliceChatSettingsCapability.TShowAliceChatSettingsDirective::class.java
                )
                    .mapFailure { DecodeDirectivePayloadError(it.message) }

                is DirectivePayload.Binary -> TAliceChatSettingsCapability.TShowAliceChatSettingsDirective.ADAPTER
                    .decodeSafely(payload.data)
                    .mapFailure { DecodeDirectivePayloadError(it.message) }
            }
        ) {
            is Result.Success -> {
                // The decoded message's fields are not read; a successful decode alone leads to
                // showing the settings.
                result.obj
                delegate.showSettings()
            }

            is Result.Failure -> logger.error(
                TAG,
                "Fail to deserialize ${payload::class.simpleName} open uri directive ${result.error.message}"
            )
        }
    }
}
