/*
 * Declares a fixed local capability that announces haptic support to the web chat page and hands
 * its directives to the haptic directive handler. Its state is built once at construction and
 * nothing here changes it.
 */
package com.yandex.quark.webchat.capability.haptic

import android.content.Context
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
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatHapticCapability
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TCapabilityHolder

/** The native capability through which the web chat page plays haptic feedback on the device. */
internal class AliceChatHapticCapability(
    logger: Logger,
    context: Context,
    jsonConverter: JsonConverter = JsonConverter.default(),
) : LocalCapability {
    override val id: CapabilityId = CapabilityId("AliceChatHapticCapability")
    override val source: CapabilitySource = CapabilitySource("Platform")
    /**
     * The state holds only an empty haptic capability message. It is serialized with the given
     * JSON converter and the holder's proto adapter.
     */
    override val currentState: Data = PlatformData(
        TCapabilityHolder(aliceChatHapticCapability = TAliceChatHapticCapability()),
        jsonConverter,
        TCapabilityHolder.ADAPTER,
    )
    override val directiveHandler: DirectiveHandler = AliceChatHapticDirectiveHandler(jsonConverter, logger, context)

    /**
     * The state never changes, so a listener gets it once at registration. The returned handle has
     * nothing to undo, and registration never fails.
     */
    override fun registerListener(listener: CapabilityListener): Result<Disposable, RegisterCapabilityListenerError> {
        listener.onStateChanged(currentState)
        return ok(Disposable.Null)
    }
}
