@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.node.CenteredArray
import androidx.compose.ui.node.DiffCallback
import androidx.compose.ui.node.IntStack
import androidx.compose.ui.node.Snake
import kotlin.math.abs

// Myers' diffing algorithm.

/**
 * Computes the edits that turn the old list into the new list and reports them to [cb].
 *
 * @param cb The callback that determines equality of objects in the two lists and receives
 * the edits.
 */
internal fun diff(oldSize: Int, newSize: Int, cb: DiffCallback) {
    emitEdits(
        computeDiagonals(oldSize, newSize, cb), cb
    )
}

/**
 * @return the diagonals, stored as `endX endY size` triples.
 */
private fun computeDiagonals(
    oldListSize: Int,
    newListSize: Int,
    cb: DiffCallback
): IntStack {
    // Upper bound on edit rounds: half the combined length, rounded up. For sizes 3 and 4 it is 4.
    val max = (oldListSize + newListSize + 1) / 2
    // Each diagonal takes three ints: endX, endY and size.
    val diagonals = IntStack(max * 3)
    // Each pending range takes four ints: oldStart, oldEnd, newStart, newEnd.
    val stack = IntStack(max * 4)
    stack.pushRange(0, oldListSize, 0, newListSize)

    // k runs over -d..d with d below max, and k±1 reaches ±max, so 2*max+1 slots cover every k.
    // For max 4 that is 9.
    val size: Int = max * 2 + 1
    // allocate forward and backward k-lines. K lines are diagonal lines
    // that match the move.
    val forward: CenteredArray = CenteredArray(IntArray(size))
    val backward: CenteredArray = CenteredArray(IntArray(size))

    val snake = Snake(IntArray(5))
    while (stack.isNotEmpty()) {
        // Popped in the reverse of the add order.
        val newEnd = stack.pop()
        val newStart = stack.pop()
        val oldEnd = stack.pop()
        val oldStart = stack.pop()
        if (findMiddleSnake(
                oldStart,
                oldEnd,
                newStart,
                newEnd,
                cb,
                forward,
                backward,
                snake
            )
        ) {
            // Zero-length snakes add no diagonal.
            if (snake.diagonalSize > 0) snake.addDiagonalToStack(diagonals)

            // add new ranges for left and right
            stack.pushRange(oldStart, snake.startX, newStart, snake.startY)
            // Ranges before and after the snake are split further. Empty ones are rejected by
            // findMiddleSnake.
            stack.pushRange(snake.endX, oldEnd, snake.endY, newEnd)
        }
    }
    diagonals.sortDiagonals()

    // A zero-size diagonal at the far corner makes emitEdits emit the trailing removals and
    // insertions after the last real diagonal.
    diagonals.pushDiagonal(oldListSize, newListSize, 0)
    return diagonals
}

/**
 * For each diagonal, first emits the removals and additions that lead up to it and then
 * the diagonal itself.
 *
 * [DiffCallback.remove] is emitted for rows that are only in the old list.
 * [DiffCallback.insert] is emitted for rows that are only in the new list.
 * [DiffCallback.same] is emitted for rows on a diagonal.
 */
private fun emitEdits(diagonals: IntStack, cb: DiffCallback) {
    var posX = 0
    var posY = 0
    // Triples are consumed in order, so the diagonals must be sorted by position.
    for (i in 0 until diagonals.size step 3) {
        val endX = diagonals[i]
        val endY = diagonals[i + 1]
        val snakeSize = diagonals[i + 2]
        // Gap before the diagonal. For posX 2, endX 7 and size 3 the diagonal starts at 4, giving
        // 2 removals.
        val removals = endX - posX - snakeSize
        val additions = endY - posY - snakeSize

        for (j in removals downTo 1) {
            // The new-list position is passed first, then the old-list index being removed.
            cb.remove(posY, posX)
            posX++
        }
        for (j in additions downTo 1) {
            cb.insert(posY)
            posY++
        }
        for (j in snakeSize downTo 1) {
            cb.same(posX, posY)
            posX++
            posY++
        }
    }
}

/**
 * Finds a middle snake in the given range, i.e. the place where a forward path and a
 * backward path overlap, and writes it into [snake].
 *
 * @return true if a middle snake was found.
 */
private fun findMiddleSnake(
    start1: Int,
    end1: Int,
    start2: Int,
    end2: Int,
    cb: DiffCallback,
    forward: CenteredArray,
    backward: CenteredArray,
    snake: Snake
): Boolean {
    val oldSize = end1 - start1
    val newSize = end2 - start2
    // With one side empty there is no snake; those rows come out as gaps between diagonals.
    if (oldSize < 1 || newSize < 1) return false
    val max: Int = (oldSize + newSize + 1) / 2
    // Seeds k=1 so that at d=0 the step at k=0 starts from start1 (forward) and end1 (backward).
    forward[1] = start1
    backward[1] = end1
    // Within max rounds the forward and backward paths overlap if the range has any snake.
    for (d in 0 until max) {
        if (forwardSnake(
                start1,
                end1,
                start2,
                end2,
                cb,
                forward,
                backward,
                d,
                snake
            )
        ) {
            return true
        }
        if (backwardSnake(
                start1,
                end1,
                start2,
                end2,
                cb,
                forward,
                backward,
                d,
                snake
            )
        ) {
            return true
        }
    }
    return false
}

private fun backwardSnake(
    start1: Int,
    end1: Int,
    start2: Int,
    end2: Int,
    cb: DiffCallback,
    forward: CenteredArray,
    backward: CenteredArray,
    d: Int,
    snake: Snake
): Boolean {
    val delta = end1 - start1 - (end2 - start2)
    // Overlap is checked here only when delta is even, and in forwardSnake only when it is odd.
    val checkOdd = delta % 2 == 0
    for (k in -d..d step 2) {
        // find the only 1 possible end for the backward D-path
        val moveUp = k == -d || k != d
                && backward[k + 1] < backward[k - 1]
        val endX = if (moveUp) {
            backward[k + 1]
        } else {
            backward[k - 1]
        }
        var x = if (moveUp) endX else endX - 1
        // Diagonal k is counted from the end: end2 - y equals end1 - x - k.
        var y = end2 - (end1 - x - k)
        // an upward move ends one row below
        val endY = if (d != 0 && moveUp) y + 1 else y
        while (x > start1 && y > start2 && cb.areItemsTheSame(x - 1, y - 1)
        ) {
            x--
            y--
        }
        backward[k] = x
        if (checkOdd) {
            // Backward diagonal k lines up with forward diagonal delta - k.
            val forwardK = delta - k
            // A forward path already at or past x on that diagonal means the two paths meet.
            if (forwardK >= -d && forwardK <= d
                && forward[forwardK] >= x
            ) {
                // found some overlap. Return
                setSnake(x, y, endX, endY, true, snake.data)
                return true
            }
        }
    }
    return false
}

private fun forwardSnake(
    start1: Int,
    end1: Int,
    start2: Int,
    end2: Int,
    cb: DiffCallback,
    forward: CenteredArray,
    backward: CenteredArray,
    d: Int,
    snake: Snake
): Boolean {
    val delta = end1 - start1 - (end2 - start2)
    val checkOdd = abs(delta) % 2 == 1
    for (k in -d..d step 2) {
        // find the only 1 possible end for the forward D-path
        val moveDown = k == -d || k != d
                && forward[k + 1] > forward[k - 1]
        val startX = if (moveDown) {
            forward[k + 1]
        } else {
            forward[k - 1]
        }
        var x = if (moveDown) startX else startX + 1
        var y = start2 + (x - start1) - k
        // a downward move starts one row above
        val startY = if (d != 0 && moveDown) y - 1 else y
        while (x < end1 && y < end2 && cb.areItemsTheSame(x, y)) {
            x++
            y++
        }
        forward[k] = x
        if (checkOdd) {
            val backwardK = delta - k
            // Backward values this round reach only d-1, because backwardSnake for d has not run
            // yet.
            if (backwardK >= -d + 1 && backwardK <= d - 1
                && backward[backwardK] <= x
            ) {
                // found some overlap. Return
                setSnake(startX, startY, x, y, false, snake.data)
                return true
            }
        }
    }
    return false
}

internal fun setSnake(startX: Int, startY: Int, endX: Int, endY: Int, reverse: Boolean, ints: IntArray) {
    ints[0] = startX
    ints[1] = startY
    ints[2] = endX
    ints[3] = endY
    // Slot 4 holds the direction flag as 1 or 0.
    ints[4] = if (reverse) 1 else 0
}

internal fun IntArray.swap(i: Int, j: Int) {
    val tmp = this[i]
    this[i] = this[j]
    this[j] = tmp
}
