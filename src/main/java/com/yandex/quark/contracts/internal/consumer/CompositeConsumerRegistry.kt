/*
 * Names a function type taking any consumer and returning a Disposable or internal client error.
 */
package com.yandex.quark.contracts.internal.consumer

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

@InternalApi
typealias AddConsumerIfCompatible = (Any) -> Result<Disposable, QuarkError.InternalClientError>
