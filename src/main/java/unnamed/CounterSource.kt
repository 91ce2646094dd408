package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

fun interface CounterSource {
    fun flowFor(uid: AccountKey): ObservableValue<Int>

    /**
     * Every call returns a fresh flow fixed at 0, whatever the account.
     */
    object ZeroCounterSource : CounterSource {
        override fun flowFor(uid: AccountKey): ObservableValue<Int> =
            MutableStateFlow(0)
    }
}
