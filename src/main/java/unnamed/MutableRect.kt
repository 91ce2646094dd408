/*
 * A mutable float rectangle given by its left, top, right and bottom edges. Each edge is set
 * through the constructor, set() or individual setters. intersect clips the rectangle in place
 * against another one, and isEmpty reports when nothing is left. toString prints each edge with
 * one decimal place.
 */
package unnamed

class MutableRect(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
) {
    private var bottom: Float = 0.0f
    private var left: Float = 0.0f
    private var right: Float = 0.0f
    private var top: Float = 0.0f

    /**
     * The fields start at 0 and are overwritten here with the constructor arguments.
     */
    init {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun getBottom(): Float {
        return this.bottom
    }

    fun getLeft(): Float {
        return this.left
    }

    fun getRight(): Float {
        return this.right
    }

    fun getTop(): Float {
        return this.top
    }

    /**
     * Keeps the larger left and top and the smaller right and bottom. For example, (0,0,10,10)
     * intersected with (5,5,20,20) becomes (5,5,10,10). Disjoint rectangles leave left >= right or
     * top >= bottom, which isEmpty then reports.
     */
    fun intersect(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = Math.max(left, this.left)
        this.top = Math.max(top, this.top)
        this.right = Math.min(right, this.right)
        this.bottom = Math.min(bottom, this.bottom)
    }

    /**
     * A rectangle of zero width or zero height also counts as empty.
     */
    fun isEmpty(): Boolean = this.left >= this.right || this.top >= this.bottom

    fun set(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun setBottom(bottom: Float) {
        this.bottom = bottom
    }

    fun setLeft(left: Float) {
        this.left = left
    }

    fun setRight(right: Float) {
        this.right = right
    }

    fun setTop(top: Float) {
        this.top = top
    }

    override fun toString(): String = "MutableRect(${left.formatToString(1)}, ${top.formatToString(1)}, ${right.formatToString(1)}, ${bottom.formatToString(1)})"
}
