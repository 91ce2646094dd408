package unnamed

import com.yandex.mapkit.Animation

object SmoothAnimationHolder2 {
	
	val smoothAnimation = Animation(Animation.Type.SMOOTH, 0.25f)
}
