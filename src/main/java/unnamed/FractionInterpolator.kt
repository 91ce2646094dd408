package unnamed

/**
 * Maps an input fraction to an output float; can be written as a lambda.
 */
fun interface FractionInterpolator {
    fun interpolate(fraction: Float): Float
}
