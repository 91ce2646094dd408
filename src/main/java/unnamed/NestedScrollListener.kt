/*
 * Mirrors the callbacks of Compose nested scrolling with no-op defaults, so an implementer
 * overrides only the phases it needs. Each default returns zero, which reports that nothing was
 * consumed and leaves the whole scroll or fling to the other participants.
 */
package unnamed

import androidx.compose.ui.unit.Velocity

import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.geometry.Offset

interface NestedScrollListener {

    fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return Offset.Zero
    }

    suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }

    fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return Offset.Zero
    }

    suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
    }
}
