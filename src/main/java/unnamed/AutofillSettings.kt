/*
 * Holds the autofill types, an optional focus rectangle and an optional text callback. Equality
 * compares the types and the rectangle by value but the callback by identity.
 */
package unnamed

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillType

@ExperimentalComposeUiApi
class AutofillSettings(
    val autofillTypes: List<AutofillType>,
    internal val focusState: FloatRect? = null,
    val callback: ((String) -> Unit)? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillSettings) return false
        if (autofillTypes != other.autofillTypes) return false
        if (focusState != other.focusState) return false
        // Callbacks are compared by reference.
        return callback === other.callback
    }

    /**
     * Combines the fields with the usual 31 multiplier, and a null field contributes 0. Equal
     * instances share the same callback reference, so they also share its hash, which keeps
     * hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = autofillTypes.hashCode()
        result = 31 * result + (focusState?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    companion object
}
