package unnamed

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.RepeatMode

/**
 * Null data yields null without calling the converter.
 */
fun <T, V : FloatVector> Converter<T, V>.convert(data: T?): V? = convertOrNull(data)

/**
 * Преобразует значение данных в вектор с помощью конвертера; для null возвращает null.
 */
private fun <T, V : FloatVector> Converter<T, V>.convertOrNull(data: T?): V? {
    return if (data != null) toVector().invoke(data) else null
}

/**
 * Задерживает начало анимации [animationSpec] на [startDelayNanos].
 *
 * параметр [startDelayNanos] в наносекундах.
 */
fun <T> withStartDelay(animationSpec: Mappable<T>, startDelayNanos: Long): Mappable<T> =
    StartDelaySpec(animationSpec, startDelayNanos)

/**
 * Возвращает новую [RepeatableSpec], созданную с базовым [animation], [repeatMode] и [initialStartOffset].
 *
 * По умолчанию [repeatMode] равен Restart.
 */
fun <T> repeatable(
    animation: DurationBasedAnimationSpec<T>,
    repeatMode: RepeatMode = RepeatMode.Restart,
    initialStartOffset: StartOffset = StartOffset(0)
): RepeatableSpec<T> = RepeatableSpec(animation, repeatMode, initialStartOffset)

fun <T> keyframes(init: KeyframesSpec.Builder<T>.() -> Unit): KeyframesSpec<T> {
    // init fills a fresh builder, which is then handed to KeyframesSpec.
    return KeyframesSpec(KeyframesSpec.Builder<T>().apply(init))
}

/**
 * A damping ratio of 1 is critical damping, so the default spring settles without bouncing;
 * stiffness defaults to 1500.
 */
fun <T> spring(
    dampingRatio: Float = 1.0f,
    stiffness: Float = 1500.0f,
    visibilityThreshold: T? = null
): SpringSpec<T> = SpringSpec(dampingRatio, stiffness, visibilityThreshold)

fun <T> tween(
    durationMillis: Int = 300,
    delayMillis: Int = 0,
    easing: FractionInterpolator = Easings.defaultEasing()
): TweenSpec<T> = TweenSpec(durationMillis, delayMillis, easing)
