/*
 * Setter-injection contract through which a component is handed its IdentityProvider.
 */
package com.yandex.quark.dependencies

import com.yandex.quark.identity.IdentityProvider

interface IdentityConsumer {

    fun setIdentityProvider(identityProvider: IdentityProvider)
}
