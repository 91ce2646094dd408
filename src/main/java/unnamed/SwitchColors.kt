package unnamed

/**
 * Holds packed colors for each part of a switch in four states: enabled or disabled, each either
 * checked or unchecked. Every lookup below checks enabled first, then checked.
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
     * Returns one of the four border colors. When disabled, the disabled variant is used whatever
     * the checked state.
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
     * Uses the same state selection as border, over the icon colors.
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
     * Folds all sixteen colors in declaration order as h = h * 31 + colorHashCode(next), wrapping
     * on Int overflow. With only two colors hashing to 1 and 2, this gives 1 * 31 + 2 = 33. It
     * must hash through PackedColor.colorHashCode and cover exactly the fields that equals
     * compares, or equal instances could hash differently.
     */
    override fun hashCode(): Int = (
            ((((((((((((((PackedColor.colorHashCode(checkedThumbColor) * 31 + PackedColor.colorHashCode(
                checkedTrackColor
            )) * 31 + PackedColor.colorHashCode(checkedBorderColor)) * 31 + PackedColor.colorHashCode(
                checkedIconColor
            )) * 31 + PackedColor.colorHashCode(uncheckedThumbColor)) * 31 + PackedColor.colorHashCode(
                uncheckedTrackColor
            )) * 31 + PackedColor.colorHashCode(uncheckedBorderColor)) * 31 + PackedColor.colorHashCode(
                uncheckedIconColor
            )) * 31 + PackedColor.colorHashCode(disabledCheckedThumbColor)) * 31 + PackedColor.colorHashCode(
                disabledCheckedTrackColor
            )) * 31 + PackedColor.colorHashCode(disabledCheckedBorderColor)) * 31 + PackedColor.colorHashCode(
                disabledCheckedIconColor
            )) * 31 + PackedColor.colorHashCode(disabledUncheckedThumbColor)) * 31 + PackedColor.colorHashCode(
                disabledUncheckedTrackColor
            )) * 31 + PackedColor.colorHashCode(disabledUncheckedBorderColor)) * 31 + PackedColor.colorHashCode(
                disabledUncheckedIconColor
            ))

    /**
     * Equal only to another SwitchColors whose sixteen colors all match under
     * PackedColor.colorEquals. A new color must be added both here and in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other != null && other is SwitchColors) {
            val qo = other as SwitchColors

            // Returns false at the first mismatching color, so later colors are not compared.
            if (!PackedColor.colorEquals(checkedThumbColor, qo.checkedThumbColor)) {
                false
            } else if (!PackedColor.colorEquals(checkedTrackColor, qo.checkedTrackColor)) {
                false
            } else if (!PackedColor.colorEquals(checkedBorderColor, qo.checkedBorderColor)) {
                false
            } else if (!PackedColor.colorEquals(checkedIconColor, qo.checkedIconColor)) {
                false
            } else if (!PackedColor.colorEquals(uncheckedThumbColor, qo.uncheckedThumbColor)) {
                false
            } else if (!PackedColor.colorEquals(uncheckedTrackColor, qo.uncheckedTrackColor)) {
                false
            } else if (!PackedColor.colorEquals(uncheckedBorderColor, qo.uncheckedBorderColor)) {
                false
            } else if (!PackedColor.colorEquals(uncheckedIconColor, qo.uncheckedIconColor)) {
                false
            } else if (!PackedColor.colorEquals(disabledCheckedThumbColor, qo.disabledCheckedThumbColor)) {
                false
            } else if (!PackedColor.colorEquals(disabledCheckedTrackColor, qo.disabledCheckedTrackColor)) {
                false
            } else if (!PackedColor.colorEquals(disabledCheckedBorderColor, qo.disabledCheckedBorderColor)) {
                false
            } else if (!PackedColor.colorEquals(disabledCheckedIconColor, qo.disabledCheckedIconColor)) {
                false
            } else if (!PackedColor.colorEquals(
                    disabledUncheckedThumbColor, qo.disabledUncheckedThumbColor
                )
            ) {
                false
            } else if (!PackedColor.colorEquals(
                    disabledUncheckedTrackColor, qo.disabledUncheckedTrackColor
                )
            ) {
                false
            } else if (!PackedColor.colorEquals(
                    disabledUncheckedBorderColor, qo.disabledUncheckedBorderColor
                )
            ) {
                false
            } else if (!PackedColor.colorEquals(disabledUncheckedIconColor, qo.disabledUncheckedIconColor)) {
                false
            } else {
                true
            }
        } else {
            false
        }
    }
}
