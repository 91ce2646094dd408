/*
 * Enum of member rights whose entries act as Kotlin property delegates on a RightsHolder, each
 * reading the bit at its own ordinal from rightsBits().
 */
package com.yandex.messaging.base.rights

import kotlin.reflect.KProperty
import unnamed.RightsFlag
import unnamed.RightsHolder
import unnamed.isBitSet

enum class MemberRightsFlag(private val flagName: String) : RightsFlag<RightsHolder> {

    CanPromoteAdmin("can_promote_admin")
    ;

    /**
     * The bit position is the ordinal, so reordering or inserting entries shifts which stored bit
     * each flag reads.
     */
    override fun bitIndex(): Int = ordinal

    operator fun getValue(
        thisRef: RightsHolder,
        property: KProperty<*>
    ): Boolean = thisRef.rightsBits().isBitSet(ordinal)
}
