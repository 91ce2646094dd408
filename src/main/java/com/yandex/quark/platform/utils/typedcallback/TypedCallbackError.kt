package com.yandex.quark.platform.utils.typedcallback

import com.yandex.quark.annotations.InternalApi

/**
 * Ошибка возникшая во время работы [TypedCallbackDirectiveFactory]
 */
@InternalApi
public data class TypedCallbackError(public val message: String)
