/*
 * Models a damped spring that pulls a value toward finalPosition. computeConstants caches the
 * roots or the damped frequency, which come from the damping ratio and the angular frequency, and
 * the setters clear the cache flag. advance evaluates the closed-form solution for the
 * over-damped, critically damped or under-damped case. It then packs the new position and its rate
 * of change into one Long.
 */
package unnamed

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

class SpringSimulation(finalPosition: Float) {

    /**
     * Guards the cached rootOne, rootTwo and dampedFrequency; the damping and stiffness setters
     * reset it.
     */
    private var computed = false
    var dampingRatio: Float = 1f
        get() = field
        set(value) {
            if (value < 0) throw IllegalArgumentException("Damping ratio must be non-negative")
            field = value
            computed = false
        }

    /**
     * Holds the square root of stiffness; the default is about 7.071, a stiffness of 50.
     */
    private var angularFrequency = sqrt(50.0)

    var stiffness: Float
        get() = (angularFrequency * angularFrequency).toFloat()
        set(value) {
            if (stiffness <= 0f) throw IllegalArgumentException(
                "Spring stiffness constant must be positive."
            )
            angularFrequency = sqrt(value.toDouble())
            computed = false
        }

    var finalPosition: Float = finalPosition
        get() = field
        set(finalPosition) {
            field = finalPosition
        }

    /**
     * rootOne and rootTwo are only filled when dampingRatio > 1, and dampedFrequency only when it
     * is below 1. advance branches on the same ranges, so it reads only the values that fit the
     * current ratio.
     */
    private var rootOne = 0.0

    private var rootTwo = 0.0

    private var dampedFrequency = 0.0

    private fun computeConstants() {
        if (computed) return
        // maxFloat() stands for an unset final position; advance throws until a real one is
        // given.
        if (finalPosition == FloatPacking.maxFloat()) throw IllegalStateException(
            "Error: Final position of the spring must be set before the animation starts"
        )
        val dampingRatioSquared = dampingRatio.toDouble() * dampingRatio
        // With the default frequency and dampingRatio 2, sqrt(4 - 1) ≈ 1.732, so rootOne ≈ -14.142
        // + 12.247 = -1.895 and rootTwo ≈ -26.389. A ratio of exactly 1 computes nothing here.
        if (dampingRatio > 1) {
            rootOne =
                -dampingRatio * angularFrequency + angularFrequency * sqrt(
                    dampingRatioSquared - 1
                )
            rootTwo =
                -dampingRatio * angularFrequency - angularFrequency * sqrt(
                    dampingRatioSquared - 1
                )
        } else if (dampingRatio >= 0 && dampingRatio < 1) {
            // With dampingRatio 0.5 this is 7.071 * sqrt(0.75) ≈ 6.124 rad/s.
            dampedFrequency = angularFrequency * sqrt(
                1 - dampingRatioSquared
            )
        }
        computed = true
    }

    fun advance(lastDisplacement: Float, lastVelocity: Float, timeElapsed: Long): Long {
        computeConstants()

        // Works relative to the rest point; finalPosition is added back at the end.
        val l = lastDisplacement - finalPosition
        var sineCoeff: Double
        var cosineCoeff: Double
        // timeElapsed is taken as milliseconds, while the formulas use seconds.
        val deltaT = timeElapsed / 1000.0
        if (dampingRatio > 1) {

            val gammaPlus = rootOne
            val gammaMinus = rootTwo
            val coeffTwo = (l * gammaMinus - lastVelocity) / (gammaMinus - gammaPlus)

            val coeffOne = l - coeffTwo

            sineCoeff = coeffOne * exp(gammaMinus * deltaT) + coeffTwo * exp(
                gammaPlus * deltaT
            )

            cosineCoeff = coeffOne * gammaMinus * exp(gammaMinus * deltaT) + coeffTwo *
                    gammaPlus *
                    exp(gammaPlus * deltaT)
        } else if (dampingRatio == 1f) {

            // At deltaT 0 with l = 1 and velocity 0, coeffTwo = 7.071 and the exponential is 1.
            // That gives position 1 and rate 1 * -7.071 + 7.071 = 0, which is the starting state.
            val coeffOne = l.toDouble()

            val coeffTwo = lastVelocity + angularFrequency *
                    l

            val eToTheLambdaT = exp(-angularFrequency * deltaT)

            sineCoeff = eToTheLambdaT * (coeffOne + coeffTwo * deltaT)

            cosineCoeff =
                (coeffOne + coeffTwo * deltaT) * eToTheLambdaT * -angularFrequency +
                        coeffTwo * eToTheLambdaT
        } else {

            val coeff = 1 / dampedFrequency * (
                    dampingRatio *
                            angularFrequency *
                            l +
                            lastVelocity
                    )

            sineCoeff = exp(-dampingRatio * angularFrequency * deltaT) * (
                    l * cos(
                        (dampedFrequency * deltaT).toDouble()
                    ) + coeff * sin(
                        (dampedFrequency * deltaT).toDouble()
                    ))

            cosineCoeff =
                -angularFrequency * sineCoeff * dampingRatio +
                        exp(-dampingRatio * angularFrequency * deltaT) *
                        (-dampedFrequency * l *
                                sin(
                                    dampedFrequency *
                                            deltaT
                                ) +
                                coeff * dampedFrequency * cos(dampedFrequency * deltaT))
        }
        // sineCoeff holds the displacement and cosineCoeff its time derivative; only the
        // displacement is shifted back by finalPosition.
        sineCoeff += finalPosition.toDouble()
        return FloatPacking.packFloats((sineCoeff).toFloat(), cosineCoeff.toFloat())
    }
}
