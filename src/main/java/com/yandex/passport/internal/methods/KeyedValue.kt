package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * A [BaseMethod] holding a [value] that its [handler] writes into a bundle under the handler's key.
 */
internal open class KeyedValue<T>(private val handler: ValueHandler<T>, override val value: T) : BaseMethod<T>(handler.key) {
    /**
     * The same handler supplies name, so the value lands under that name.
     */
    override fun writeTo(bundle: Bundle) {
        handler.write(bundle, value)
    }
}
