package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.Method

/**
 * Interface for performing a [Method] object.
 */
interface Performer<T, V : Method<T>> {

    /**
     * Returns the method's value, or a failure wrapped in the Result.
     */
    fun perform(method: V): Result<T>
}
