/*
 * Holds the selected tab index in Compose int state, so reads during composition recompose when it
 * changes. The companion saver persists only that index and rebuilds a fresh instance from it.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class TabSelection(initialSelectedIndex: Int) {
    private val state = mutableIntStateOf(initialSelectedIndex)

    var selectedIndex : Int
        get() = state.intValue
        set(value) {
            state.intValue = value
        }

    companion object {
        private fun toSavedIndex(saverScope: SaverScope, tab: TabSelection): Int =
            tab.selectedIndex
        private fun fromSavedIndex(index: Int) = TabSelection(index)

        /**
         * The getter builds a new Saver on every access; saving yields the current index and
         * restoring wraps it in a new TabSelection.
         */
        val saver: Saver<TabSelection, Int>
            get() = Saver(
                save = { toSavedIndex(this, it) },
                restore = { fromSavedIndex(it) },
            )
    }
}
