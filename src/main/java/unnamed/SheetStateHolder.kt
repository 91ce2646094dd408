/*
 * Wraps a Material 3 SheetState so it can be hidden and restored from saved state. The saver keeps
 * only the sheet's current value, and on restore it builds a new SheetState that starts at that
 * value with the options passed to saver.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
class SheetStateHolder(
    val sheetState: SheetState
) {
    suspend fun hide() {
        sheetState.hide()
    }

    companion object {
        /**
         * Thresholds and flags are not saved, so a restore uses the values passed here: a
         * positional threshold of 56 dp and a velocity threshold of 125 dp, both converted to
         * pixels with density.
         */
        fun saver(
            skipPartiallyExpanded: Boolean,
            confirmValueChange: (SheetValue) -> Boolean,
            density: Density,
            skipHiddenState: Boolean
        ): Saver<SheetStateHolder, SheetValue> {
            return Saver(
                save = { it.sheetState.currentValue },
                restore = { savedValue ->
                    SheetStateHolder(
                        SheetState(
                            skipPartiallyExpanded = skipPartiallyExpanded,
                            positionalThreshold = { with(density) { 56.dp.toPx() } },
                            velocityThreshold = { with(density) { 125.dp.toPx() } },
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
