package com.yandex.messaging.core.net.entities.directives

/**
 * A bot message's button: its title and the directives a tap carries out, in order (each one of this
 * package's directive entities).
 */
class Button(
    @JvmField var title: String? = null,
    @JvmField var directives: List<Any>? = null,
)
