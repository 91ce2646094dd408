@file:JvmName("FloatFactory")

package unnamed

/**
 * Delegates straight to FloatConverter.fromFloat and adds no other conversion.
 */
fun create(component: Float): FloatValue = FloatConverter.fromFloat(component)
