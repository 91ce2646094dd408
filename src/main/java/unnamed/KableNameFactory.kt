/*
 * Hands out unique names in order, such as Kable#0 then Kable#1, from an atomic counter.
 */
package unnamed

import kotlinx.atomicfu.atomic

private val counter = atomic(0)

public fun nextName(): String = buildName()

private fun buildName(): String = "Kable#${counter.getAndIncrement()}"
