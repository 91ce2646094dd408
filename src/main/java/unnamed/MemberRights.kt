package unnamed

import com.yandex.messaging.base.rights.MemberRightsFlag

/** What the user may do to one chat member: a bit per [MemberRightsFlag], as the cache stores them. */
class MemberRights private constructor(mask: Int) : RightsModifier(mask), RightsHolder {

    override fun createWithMask(mask: Int): RightsModifier = MemberRights(mask)

    override fun rightsBits(): Int = toValue()

    val canPromoteAdmin: Boolean by MemberRightsFlag.CanPromoteAdmin

    /** The member may be acted on (lists that act on members disable the others). */
    val isActionable: Boolean get() = canPromoteAdmin

    companion object {
        @JvmStatic
        fun fromFlags(flags: Int): MemberRights = MemberRights(flags)

        /** Every member right. */
        @JvmStatic
        fun defaultFlags(): Int = MemberRightsFlag.entries.fold(0) { mask, flag -> mask.setBit(flag.bitIndex()) }
    }
}
