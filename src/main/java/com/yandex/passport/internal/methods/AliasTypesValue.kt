/*
 * Pairs a list of alias types with AliasTypesKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.AliasType

internal class AliasTypesValue(aliasTypes: List<AliasType>) : KeyedValue<List<AliasType>>(AliasTypesKey, aliasTypes)
