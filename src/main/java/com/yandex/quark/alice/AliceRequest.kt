package com.yandex.quark.alice

/**
 * Description of request to Alice
 *
 * An optional [id] for the request can be provided to identify the request
 */
data class AliceRequest(
    val type: Type,
    val id: String? = null
) {

    /**
     * Text carries its phrase; Voice holds no data, so one shared object serves every voice
     * request.
     */
    sealed class Type {

        /**
         * Text request
         */
        data class Text(val phrase: String) : Type()

        /**
         * Open voice input mode
         */
        object Voice : Type()
    }
}
