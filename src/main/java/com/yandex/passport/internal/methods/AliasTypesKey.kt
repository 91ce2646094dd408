/*
 * Singleton list key for alias types, stored under "alias_types".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.AliasType

internal object AliasTypesKey : ListKey<AliasType>("alias_types")
