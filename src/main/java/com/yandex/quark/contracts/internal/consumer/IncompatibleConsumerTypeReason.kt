/*
 * Error reason for a consumer whose type does not match the registry's.
 */
package com.yandex.quark.contracts.internal.consumer

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError

@InternalApi
object IncompatibleConsumerTypeReason : QuarkError.InternalClientError.AbstractReason
