package unnamed

import androidx.compose.ui.Modifier

/**
 * The actual scroll and fling are carried out by the callbacks passed in.
 */
interface FlingScrollController {
    fun canScroll(): Boolean

    fun scroll(
        delta: ScrollOffset,
        source: Int,
        performScroll: (ScrollOffset) -> ScrollOffset
    ): ScrollOffset

    suspend fun fling(
        velocity: FlingVelocity,
        performFling: suspend (FlingVelocity) -> FlingVelocity
    )

    val modifier: Modifier
}
