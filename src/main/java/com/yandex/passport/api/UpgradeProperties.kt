package com.yandex.passport.api

/**
 * @property uid The user's unique identifier.
 * @property theme The [PassportTheme] value for the user interface. Defaults to [PassportTheme.FOLLOW_SYSTEM].
 */
class UpgradeProperties(
    val uid: PassportUid,
    val theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
) {
    /**
     * Value equality over uid and theme; hashCode combines the same two fields, so keep both in
     * sync.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpgradeProperties) return false

        if (uid != other.uid) return false
        if (theme != other.theme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + theme.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpgradeProperties(uid=$uid, theme=$theme)"
    }
}
