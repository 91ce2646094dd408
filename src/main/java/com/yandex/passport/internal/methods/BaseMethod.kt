package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * A value identified by its [name] that can write itself into a [Bundle].
 */
internal sealed class BaseMethod<T>(val name: String) {
    /**
     * KeyedValue supplies both members and writes value under the name it passed.
     */
    abstract val value: T
    abstract fun writeTo(bundle: Bundle)
}
