/*
 * Exposes one shared default fraction interpolator built from four Bezier parameters.
 */
@file:JvmName("ShadowColorDefaults")

package unnamed

val defaultColor: FractionInterpolator = BezierFractionInterpolator(0.1f, 0.1f, 0.0f, 1.0f)
