/*
 * Error reason returned when a constant registry was built without a value.
 */
package com.yandex.quark.contracts.internal.consumer

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError

@InternalApi
public object ConstValueIsNotProvidedReason : QuarkError.InternalClientError.AbstractReason
