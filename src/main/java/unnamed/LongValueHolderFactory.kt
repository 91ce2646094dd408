package unnamed

import androidx.compose.runtime.mutableLongStateOf

/**
 * Makes [LongValueHolder]s over Compose's snapshot long state, so composables reading the value
 * see each update.
 */
object LongValueHolderFactory {
    fun create(value: Long): LongValueHolder = object : LongValueHolder {
        private val state = mutableLongStateOf(value)

        override val longValue: Long
            get() = state.longValue

        override fun updateLongValue(value: Long) {
            state.longValue = value
        }

        override fun component1(): Long = longValue

        override fun component2(): (Long) -> Unit = ::setLongValue
    }
}
