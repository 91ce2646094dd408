// AndroidFlingSpline (the fling spline) is internal to Compose's animation: called as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.animation.AndroidFlingSpline
import androidx.compose.ui.unit.Density
import kotlin.math.exp
import kotlin.math.sign

/**
 * Калькулятор физики инерционной прокрутки (fling).
 *
 * @param friction коэффициент трения
 * @param density плотность для преобразования между единицами измерения
 */
class FlingCalculator(
    private val friction: Float,
    private val density: Density
) {
    // Физический коэффициент, рассчитанный на основе плотности
    private val physicalCoeff = computePhysicalCoefficient(density)

    /**
     * Computed once at construction from density alone, so a changed density needs a new
     * calculator.
     */
    private fun computePhysicalCoefficient(density: Density): Float =
        FlingPhysics.getPhysicalCoefficient(0.84f, density.density)

    /**
     * Рассчитывает изменение скорости в процессе замедления
     */
    private fun getDecelerationValue(velocity: Float): Double =
        AndroidFlingSpline.deceleration(velocity, friction * physicalCoeff)

    /**
     * Рассчитывает общее расстояние fling-прокрутки на основе начальной скорости
     *
     * @param velocity начальная скорость
     * @return общее расстояние прокрутки
     */
    fun getFlingDistance(velocity: Float): Float {
        // Distance is friction * physicalCoeff * exp(rate / (rate - 1) * l); for example, l = 0
        // gives exactly friction * physicalCoeff.
        val l = getDecelerationValue(velocity)
        val decelMinusOne = FlingPhysics.decelerationRate - 1.0
        return (friction * physicalCoeff * exp(FlingPhysics.decelerationRate / decelMinusOne * l)).toFloat()
    }

    /**
     * Рассчитывает общую длительность fling-анимации на основе начальной скорости
     *
     * @param velocity начальная скорость
     * @return общая длительность анимации в миллисекундах
     */
    fun getFlingDuration(velocity: Float): Long {
        val l = getDecelerationValue(velocity)
        val decelMinusOne = FlingPhysics.decelerationRate - 1.0
        // exp(l / (rate - 1)) is seconds, scaled to milliseconds and truncated by toLong; l = 0
        // gives 1000 ms.
        return (1000.0 * exp(l / decelMinusOne)).toLong()
    }

    /**
     * Рассчитывает всю информацию и сохраняет ее в FlingInfo
     *
     * @param velocity начальная скорость
     * @return предварительно рассчитанный FlingInfo для указанной скорости
     */
    fun getFlingInfo(velocity: Float): FlingInfo {
        // Repeats both formulas from a single deceleration call; keep them in step with
        // getFlingDistance and getFlingDuration.
        val l = getDecelerationValue(velocity)
        val decelMinusOne = FlingPhysics.decelerationRate - 1.0
        return FlingInfo(
            velocity,
            (friction * physicalCoeff * exp(FlingPhysics.decelerationRate / decelMinusOne * l)).toFloat(),
            (1000.0 * exp(l / decelMinusOne)).toLong()
        )
    }

    /**
     * Хранилище для информации о fling-анимации
     * Рассчитывает позицию и скорость на основе текущего времени
     */
    data class FlingInfo(
        private val initialVelocity: Float,
        private val distance: Float,
        private val duration: Long
    ) {
        /**
         * Рассчитывает изменение позиции на основе прогресса анимации
         */
        fun getPositionAt(currentTime: Long): Float {
            // A zero duration counts as finished (progress 1) instead of dividing by zero;
            // progress is not clamped, so times past duration give values above 1.
            val x = if (duration > 0) {
                currentTime.toFloat() / duration
            } else 1f
            val flingResult = AndroidFlingSpline.flingPosition(x)
            // distance carries no direction, so sign restores it; zero initial velocity yields
            // zero movement.
            return sign(initialVelocity) * distance * flingResult.distanceCoefficient
        }

        /**
         * Рассчитывает изменение скорости на основе прогресса анимации.
         */
        fun getVelocityAt(currentTime: Long): Float {
            val x = if (duration > 0) {
                currentTime.toFloat() / duration
            } else 1f
            val flingResult = AndroidFlingSpline.flingPosition(x)
            // velocityCoefficient is per unit of progress; dividing by duration in ms and
            // multiplying by 1000 gives units per second.
            return sign(initialVelocity) * distance * flingResult.velocityCoefficient / duration * 1000f
        }

        override fun toString(): String = "FlingInfo(initialVelocity=$initialVelocity, " +
                "distance=$distance, duration=$duration)"
    }
}
