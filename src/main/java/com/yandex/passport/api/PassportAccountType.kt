/*
 * Kinds of accounts, each carrying a bit flag so several types can be combined as flags. The
 * companion maps an integer alias, or a UserInfo, to one type.
 */
package com.yandex.passport.api

import com.yandex.passport.common.bitflag.BitFlagged
import com.yandex.passport.common.bitflag.BitFlags
import com.yandex.passport.internal.entities.UserInfo

enum class PassportAccountType : BitFlagged {

    PORTAL,

    LITE,

    SOCIAL,

    PDD,

    PHONISH,

    MAILISH,

    MUSIC_PHONISH,

    CHILDISH;

    /**
     * The flag comes from the ordinal, so reordering the constants changes every flag.
     */
    private val value = BitFlags.flagOf(ordinal)

    override fun getFlag(): Int = value

    companion object {

        /**
         * Aliases 1 and 24 both give PORTAL, and alias 10 splits on hasPlus; any other alias
         * throws IllegalStateException through error.
         */
        fun fromAlias(alias: Int, hasPlus: Boolean): PassportAccountType {
            return when (alias) {
                1 -> PORTAL
                5 -> LITE
                10 -> if (hasPlus) MUSIC_PHONISH else PHONISH
                12 -> MAILISH
                24 -> PORTAL
                6 -> SOCIAL
                7 -> PDD
                else -> error("unsupported alias type $alias")
            }
        }

        fun fromUserInfo(userInfo: UserInfo): PassportAccountType {
            // The child check comes first, so a child account is CHILDISH whatever its alias, and
            // CHILDISH is reachable only here.
            return if (userInfo.isChild) {
                CHILDISH
            } else {
                // Either a plus or a music subscription counts as hasPlus, so alias 10 then gives
                // MUSIC_PHONISH.
                fromAlias(userInfo.aliasType, userInfo.hasPlus || userInfo.hasMusicSubscription)
            }
        }

    }

}
