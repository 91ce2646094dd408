/*
 * Shares one MapKit Animation of type SMOOTH with duration 0.25f.
 */
package unnamed

import com.yandex.mapkit.Animation

val smoothAnimation = Animation(Animation.Type.SMOOTH, 0.25f)
