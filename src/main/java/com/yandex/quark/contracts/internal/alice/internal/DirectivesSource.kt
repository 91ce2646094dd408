/*
 * Being a single-method interface, a lambda can serve as the source. Subscribing yields either a
 * Disposable or a QuarkError.
 */
package com.yandex.quark.contracts.internal.alice.internal

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

/** Where the assistant's directives come from. */
@InternalApi
fun interface DirectivesSource {
    fun subscribeToDirectives(listener: DirectivesListener): Result<Disposable, QuarkError>
}
