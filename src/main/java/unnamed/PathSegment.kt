package unnamed

import android.graphics.Path

/**
 * One segment a RecordingPath records: the absolute moveTo, lineTo and quadTo it supports. Its text is the
 * command letter and the coordinates separated by spaces, which PathCommands.parseSegment reads back.
 */
sealed class PathSegment {
    abstract fun applyTo(path: Path)

    data class MoveTo(val x: Float, val y: Float) : PathSegment() {
        override fun applyTo(path: Path) = path.moveTo(x, y)
        override fun toString() = "M$x $y"
    }

    data class LineTo(val x: Float, val y: Float) : PathSegment() {
        override fun applyTo(path: Path) = path.lineTo(x, y)
        override fun toString() = "L$x $y"
    }

    data class QuadTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathSegment() {
        override fun applyTo(path: Path) = path.quadTo(x1, y1, x2, y2)
        override fun toString() = "Q$x1 $y1 $x2 $y2"
    }
}
