// Stand-ins for the div layout library's page indicator items (the maker's library, not in the
// tree): an item's size (a circle's radius, or a rounded rectangle's sides and corner), and its
// shape (colour, size, and a rounded rectangle's stroke), the members the indicator layouts call.
package com.yandex.div.internal.widget.indicator

sealed class IndicatorItemSize {
    abstract val width: Float
    abstract val height: Float

    data class Circle(val radius: Float) : IndicatorItemSize() {
        override val width: Float get() = radius * 2
        override val height: Float get() = radius * 2
    }

    data class RoundedRect(val itemWidth: Float, val itemHeight: Float, val cornerRadius: Float = 0f) : IndicatorItemSize() {
        override val width: Float get() = itemWidth
        override val height: Float get() = itemHeight
    }
}

sealed class IndicatorShape {
    abstract val color: Int
    abstract val itemSize: IndicatorItemSize
    abstract val strokeColor: Int

    val itemWidth: Float get() = itemSize.width

    class Circle(override val color: Int, override val itemSize: IndicatorItemSize.Circle) : IndicatorShape() {
        override val strokeColor: Int get() = color
    }

    class RoundedRect(
        override val color: Int,
        override val itemSize: IndicatorItemSize.RoundedRect,
        val strokeWidth: Float,
        override val strokeColor: Int,
    ) : IndicatorShape()
}
