/*
 * Builds a new Page whose URL keeps every query parameter of the original except the three payload
 * keys. The payload's non-null fields are then appended under those keys.
 */
@file:JvmName("DeeplinkPayloadKt")

package com.yandex.quark.webchat.deeplink

import com.yandex.quark.webchat.Page
import com.yandex.quark.webchat.WebChatUrl
import com.yandex.quark.webchat.deeplink.DeeplinkPayload.Companion.ALICE_DEEPLINK_PARAM_NAME
import com.yandex.quark.webchat.deeplink.DeeplinkPayload.Companion.MODEL_PARAM_NAME
import com.yandex.quark.webchat.deeplink.DeeplinkPayload.Companion.TEXT_PARAM_NAME

fun WebChatUrl.makePageWithDeeplinkPayload(deeplinkPayload: DeeplinkPayload): Page {
    val url = this
    val resultUri = url.value.buildUpon().run {
        // Each name maps to one value, because getQueryParameter returns the first occurrence, so
        // repeated keys collapse to a single entry.
        val oldParams = url.value.queryParameterNames.associateWith(url.value::getQueryParameter)
        val paramsWithoutDeeplinkPayload = oldParams.filterKeys(DeeplinkPayload.Companion::isNotDeeplinkParam)

        // Starting from an empty query drops stale payload values. For example, ?a=1&model=x with
        // model=y becomes ?a=1&model=y.
        clearQuery()

        for ((key, value) in paramsWithoutDeeplinkPayload) {
            appendQueryParameter(key, value)
        }

        deeplinkPayload.text?.let { text ->
            appendQueryParameter(TEXT_PARAM_NAME, text)
        }

        deeplinkPayload.model?.let { model ->
            appendQueryParameter(MODEL_PARAM_NAME, model)
        }

        deeplinkPayload.aliceDeeplink?.let { aliceDeeplink ->
            appendQueryParameter(ALICE_DEEPLINK_PARAM_NAME, aliceDeeplink)
        }

        build()
    }

    return Page(WebChatUrl(resultUri))
}
