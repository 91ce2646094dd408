/*
 * Analytics event for processing a deeplink, sent as webchat_process_deeplink with its text, model
 * and deeplink as string properties.
 */
package com.yandex.quark.webchat.metrica

import com.yandex.quark.analytics.PropsEvent

sealed class WebChatActionsEvent private constructor(
    name: String,
    properties: Map<String, Any> = emptyMap(),
) : PropsEvent(name, properties) {

    class ProcessDeeplink(
        text: String?,
        model: String?,
        aliceDeeplink: String?,
    ) : WebChatActionsEvent(
        name = "webchat_process_deeplink",
        properties = mapOf(
            "text".to(text.toString()),
            "model".to(model.toString()),
            "aliceDeeplink".to(aliceDeeplink.toString()),
        ),
    )
}
