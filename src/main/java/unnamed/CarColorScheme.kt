/*
 * Derives a car's display colors and title from a Car. A registry action color, when present,
 * becomes the paint color and forces a white shadow. Otherwise paint is black when the isPorsche
 * flag is set and white when it is not. isFuture alone decides isTransparent.
 */
package unnamed

import android.graphics.Color
import com.yandex.mobile.drive.map.cars.Car

class CarColorScheme(
    val actionColor: Int?,
    val shadowColor: Int,
    val paintColor: Int,
    val title: String,
    val isTransparent: Boolean,
) {
    companion object {
        fun fromCar(car: Car): CarColorScheme {
            val actionColor = CarPropertyRegistry.getActionColor(car)
            val isTransparent = car.isFuture

            val textColor = actionColor ?: if (car.isPorsche) {
                Color.BLACK
            } else {
                Color.WHITE
            }

            // Order matters: an isFuture car with an action color still gets white, and an
            // isFuture car with the isPorsche flag gets TRANSPARENT_SHADOW_COLOR.
            val shadowColor = when {
                actionColor != null -> Color.WHITE
                isTransparent -> TRANSPARENT_SHADOW_COLOR
                car.isPorsche -> Color.WHITE
                else -> DEFAULT_SHADOW_COLOR
            }

            return CarColorScheme(
                actionColor = actionColor,
                shadowColor = shadowColor,
                paintColor = textColor,
                title = car.model?.shortNameOrName.orEmpty(),
                isTransparent = isTransparent
            )
        }

        private const val TRANSPARENT_SHADOW_COLOR = 0xff1eb545.toInt()
        private const val DEFAULT_SHADOW_COLOR = 0xff343434.toInt()
    }
}
