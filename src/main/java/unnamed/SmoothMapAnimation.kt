/*
 * A single shared smooth map animation with duration 0.25f, reused wherever it is passed.
 */
package unnamed

import com.yandex.mapkit.Animation

object SmoothMapAnimation {
	
	val smoothAnimation = Animation(Animation.Type.SMOOTH, 0.25f)
}
