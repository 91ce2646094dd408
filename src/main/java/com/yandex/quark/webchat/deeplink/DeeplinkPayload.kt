/*
 * Holds the optional text, model and Alice deeplink values and the query keys they use.
 */
package com.yandex.quark.webchat.deeplink

data class DeeplinkPayload(
    val text: String? = null,
    val model: String? = null,
    val aliceDeeplink: String? = null
) {
    companion object {
        const val TEXT_PARAM_NAME = "set_text"
        const val MODEL_PARAM_NAME = "model"
        const val ALICE_DEEPLINK_PARAM_NAME = "alice_deeplink"

        /**
         * True for any key other than the three payload names.
         */
        fun isNotDeeplinkParam(param: String) = param !in setOf(TEXT_PARAM_NAME, MODEL_PARAM_NAME, ALICE_DEEPLINK_PARAM_NAME)
    }
}
