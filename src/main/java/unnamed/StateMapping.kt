package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Delegates entirely to mutableIntStateOf; no range check here.
 */
fun stateForCode(code: Int): MutableIntState {
    return mutableIntStateOf(code)
}
