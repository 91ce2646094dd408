package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома Skeleton**. Фигура —
 * Rectangle | Superellipse.
 */
class DsSkeleton {
    /**
     * Adding a Figure breaks every exhaustive when over this enum.
     */
    enum class Figure { Rectangle, Superellipse }
}
