/*
 * Defines the log tag shared by permission logging; the getter returns the same string on every
 * access.
 */
package com.yandex.quark.contracts.internal.permission

import com.yandex.quark.annotations.InternalApi

@InternalApi
public val TAG: String
    get() = "Permissions"
