/*
 * Declares a fixed local capability that tells the web chat page the assistant settings can be
 * shown. It routes the page's directives to a handler that calls the given settings delegate.
 */
package com.yandex.quark.webchat.capability.settings.internal

import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.CapabilityListener
import com.yandex.quark.capability.CapabilitySource
import com.yandex.quark.capability.Data
import com.yandex.quark.capability.DirectiveHandler
import com.yandex.quark.capability.LocalCapability
import com.yandex.quark.capability.RegisterCapabilityListenerError
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.data.PlatformData
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok
import com.yandex.quark.webchat.capability.settings.AliceChatSettingsDelegate
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatSettingsCapability
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TCapabilityHolder

/** The native capability that lets the web chat page open the app's assistant settings. */
internal class AliceSettingsCapability(
    changeListener: AliceChatSettingsDelegate,
    logger: Logger,
    jsonConverter: JsonConverter = JsonConverter.default(),
) : LocalCapability {
    override val id: CapabilityId = CapabilityId("AliceChatSettingsCapability")
    override val source: CapabilitySource = CapabilitySource("Platform")
    /**
     * Built once: a capability holder carrying an empty settings capability message, serialized
     * with the given JSON converter and the holder's proto adapter. Nothing in this class updates
     * it afterwards.
     */
    override val currentState: Data = PlatformData(
        TCapabilityHolder(aliceChatSettingsCapability = TAliceChatSettingsCapability()),
        jsonConverter,
        TCapabilityHolder.ADAPTER,
    )
    /**
     * The delegate passed in as changeListener is used only through this handler.
     */
    override val directiveHandler: DirectiveHandler = ShowAliceChatSettingsDirectiveHandler(changeListener, logger, jsonConverter)

    /**
     * Registration reports the fixed state at once and returns the no-op handle, since there are
     * no later changes to stop. It never returns a failure.
     */
    override fun registerListener(listener: CapabilityListener): Result<Disposable, RegisterCapabilityListenerError> {
        listener.onStateChanged(currentState)
        return ok(Disposable.Null)
    }
}
