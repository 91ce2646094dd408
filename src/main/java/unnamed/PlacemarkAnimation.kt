package unnamed

import com.yandex.mapkit.Animation

/**
 * The drive map's placemark show/hide animation: smooth, a quarter second, as its layers animate
 * their objects' visibility.
 */
object PlacemarkAnimation {
    fun visibilityAnimation(): Animation = Animation(Animation.Type.SMOOTH, 0.25f)
}
