package unnamed

import androidx.annotation.StringRes
import com.yango.driver.beta.R

/** The label of a privacy option id (0, 1 or 2; simple items offer only 0 and 2). */
@StringRes
fun optionLabelRes(option: Int): Int = when (option) {
    0 -> R.string.messaging_privacy_option_0
    1 -> R.string.messaging_privacy_option_1
    else -> R.string.messaging_privacy_option_2
}
