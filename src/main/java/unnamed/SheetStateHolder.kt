package unnamed

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density

class SheetStateHolder(
    val sheetState: SheetState
) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun hide() {
        sheetState.j()
    }

    companion object {
        /**
         * Only the current SheetValue is saved. Restore rebuilds SheetState from these arguments,
         * so they must match the ones used for the original state.
         */
        fun saver(
            skipPartiallyExpanded: Boolean,
            confirmValueChange: (SheetValue) -> Boolean,
            density: Density,
            skipHiddenState: Boolean
        ): Saver<SheetStateHolder, SheetValue> {
            return Saver(
                save = { it.sheetState.e() },
                restore = { savedValue ->
                    SheetStateHolder(
                        SheetState(
                            skipPartiallyExpanded = skipPartiallyExpanded,
                            density = density,
                            initialValue = savedValue,
                            confirmValueChange = confirmValueChange,
                            skipHiddenState = skipHiddenState
                        )
                    )
                }
            )
        }
    }
}
