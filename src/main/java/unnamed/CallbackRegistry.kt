package unnamed

import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * Registry of callbacks keyed by field ID.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class CallbackRegistry {
    /**
     * LinkedHashMap keeps insertion order; a repeated ID replaces the earlier callback.
     */
    val callbacks: MutableMap<Int, AutofillSettings> = LinkedHashMap()

    /**
     * Call a callback based on the field ID with a value.
     * Returns null if there is no callback for the ID.
     */
    fun dispatchValue(id: Int, value: String): Unit? {
        return callbacks[id]
            ?.callback
            ?.invoke(value)
    }
}
