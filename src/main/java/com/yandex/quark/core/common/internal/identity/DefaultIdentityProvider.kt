/*
 * Holds a device id and a uuid as an immutable value implementing IdentityProvider; equality
 * compares both strings.
 */
package com.yandex.quark.core.common.internal.identity

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.identity.IdentityProvider

@InternalApi
internal data class DefaultIdentityProvider(override val deviceId: String, override val uuid: String) : IdentityProvider
