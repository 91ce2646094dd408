/*
 * Holds sixteen packed colors for a switch, one for each combination of part (thumb, track,
 * border, icon), checked state and enabled state, and returns the one matching a given state. All
 * four lookup methods make the same two-level choice: enabled picks the plain checked or unchecked
 * pair, otherwise the disabled pair, and checked then picks within that pair. Instances are
 * immutable and compared by value, so equal color sets give equal objects with equal hashes.
 */
package unnamed

/**
 * Every color is a private Long constructor value that can only be read through the lookup
 * methods. The parameter order here is the order that equals and hashCode walk.
 */
class SwitchColors(
    private val checkedThumbColor: Long,
    private val checkedTrackColor: Long,
    private val checkedBorderColor: Long,
    private val checkedIconColor: Long,
    private val uncheckedThumbColor: Long,
    private val uncheckedTrackColor: Long,
    private val uncheckedBorderColor: Long,
    private val uncheckedIconColor: Long,
    private val disabledCheckedThumbColor: Long,
    private val disabledCheckedTrackColor: Long,
    private val disabledCheckedBorderColor: Long,
    private val disabledCheckedIconColor: Long,
    private val disabledUncheckedThumbColor: Long,
    private val disabledUncheckedTrackColor: Long,
    private val disabledUncheckedBorderColor: Long,
    private val disabledUncheckedIconColor: Long
) {
    /**
     * Enabled and checked gives checkedBorderColor, enabled and unchecked gives
     * uncheckedBorderColor, and disabled gives the matching disabled border color. For example,
     * border(false, true) skips the enabled branch, passes the checked test and returns
     * disabledCheckedBorderColor.
     */
    fun border(enabled: Boolean, checked: Boolean): Long {
        return (if (enabled) {
            if (checked) {
                checkedBorderColor
            } else {
                uncheckedBorderColor
            }
        } else if (checked) {
            disabledCheckedBorderColor
        } else {
            disabledUncheckedBorderColor
        })
    }

    /**
     * Makes the same choice as border over the four icon colors: icon(true, false) returns
     * uncheckedIconColor, and icon(false, false) returns disabledUncheckedIconColor.
     */
    fun icon(enabled: Boolean, checked: Boolean): Long {
        return (if (enabled) {
            if (checked) {
                checkedIconColor
            } else {
                uncheckedIconColor
            }
        } else if (checked) {
            disabledCheckedIconColor
        } else {
            disabledUncheckedIconColor
        })
    }

    /**
     * Chooses among the four thumb colors in the same enabled-then-checked order. Passing the
     * result through a local before returning does not change the value; thumb(true, true) returns
     * checkedThumbColor.
     */
    fun thumb(enabled: Boolean, checked: Boolean): Long {
        val required: Long = if (enabled) {
            if (checked) {
                checkedThumbColor
            } else {
                uncheckedThumbColor
            }
        } else if (checked) {
            disabledCheckedThumbColor
        } else {
            disabledUncheckedThumbColor
        }
        return required
    }

    /**
     * Works like thumb over the track colors: disabled and unchecked, as in track(false, false),
     * falls through both tests to disabledUncheckedTrackColor.
     */
    fun track(enabled: Boolean, checked: Boolean): Long {
        val required: Long = if (enabled) {
            if (checked) {
                checkedTrackColor
            } else {
                uncheckedTrackColor
            }
        } else if (checked) {
            disabledCheckedTrackColor
        } else {
            disabledUncheckedTrackColor
        }
        return required
    }

    /**
     * Folds all sixteen colors in declaration order as h = h * 31 + Long.hashCode(next), wrapping
     * on Int overflow. With only two colors hashing to 1 and 2, this gives 1 * 31 + 2 = 33. It
     * must hash each packed color and cover exactly the fields that equals
     * compares, or equal instances could hash differently.
     */
    override fun hashCode(): Int = (
            ((((((((((((((java.lang.Long.hashCode(checkedThumbColor) * 31 + java.lang.Long.hashCode(
                checkedTrackColor
            )) * 31 + java.lang.Long.hashCode(checkedBorderColor)) * 31 + java.lang.Long.hashCode(
                checkedIconColor
            )) * 31 + java.lang.Long.hashCode(uncheckedThumbColor)) * 31 + java.lang.Long.hashCode(
                uncheckedTrackColor
            )) * 31 + java.lang.Long.hashCode(uncheckedBorderColor)) * 31 + java.lang.Long.hashCode(
                uncheckedIconColor
            )) * 31 + java.lang.Long.hashCode(disabledCheckedThumbColor)) * 31 + java.lang.Long.hashCode(
                disabledCheckedTrackColor
            )) * 31 + java.lang.Long.hashCode(disabledCheckedBorderColor)) * 31 + java.lang.Long.hashCode(
                disabledCheckedIconColor
            )) * 31 + java.lang.Long.hashCode(disabledUncheckedThumbColor)) * 31 + java.lang.Long.hashCode(
                disabledUncheckedTrackColor
            )) * 31 + java.lang.Long.hashCode(disabledUncheckedBorderColor)) * 31 + java.lang.Long.hashCode(
                disabledUncheckedIconColor
            ))

    /**
     * Equal only to another SwitchColors whose sixteen packed colors are
     * equal. A new color must be added both here and in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        // Identity is checked first, so comparing an instance with itself never walks the fields.
        return if (this === other) {
            true
        } else if (other != null && other is SwitchColors) {
            val qo = other as SwitchColors

            // Fields are compared one by one in declaration order, and the first differing pair
            // returns false. Two instances that differ only in disabledUncheckedIconColor pass
            // fifteen checks before failing on the last.
            if (checkedThumbColor != qo.checkedThumbColor) {
                false
            } else if (checkedTrackColor != qo.checkedTrackColor) {
                false
            } else if (checkedBorderColor != qo.checkedBorderColor) {
                false
            } else if (checkedIconColor != qo.checkedIconColor) {
                false
            } else if (uncheckedThumbColor != qo.uncheckedThumbColor) {
                false
            } else if (uncheckedTrackColor != qo.uncheckedTrackColor) {
                false
            } else if (uncheckedBorderColor != qo.uncheckedBorderColor) {
                false
            } else if (uncheckedIconColor != qo.uncheckedIconColor) {
                false
            } else if (disabledCheckedThumbColor != qo.disabledCheckedThumbColor) {
                false
            } else if (disabledCheckedTrackColor != qo.disabledCheckedTrackColor) {
                false
            } else if (disabledCheckedBorderColor != qo.disabledCheckedBorderColor) {
                false
            } else if (disabledCheckedIconColor != qo.disabledCheckedIconColor) {
                false
            } else if ((
                    disabledUncheckedThumbColor != qo.disabledUncheckedThumbColor
                )
            ) {
                false
            } else if ((
                    disabledUncheckedTrackColor != qo.disabledUncheckedTrackColor
                )
            ) {
                false
            } else if ((
                    disabledUncheckedBorderColor != qo.disabledUncheckedBorderColor
                )
            ) {
                false
            } else if (disabledUncheckedIconColor != qo.disabledUncheckedIconColor) {
                false
            } else {
                true
            }
        } else {
            false
        }
    }
}
