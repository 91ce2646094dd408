package unnamed

import com.yango.driver.beta.R

/** The messenger's fonts by weight that have no holder of their own: the light one. */
object FontResources {
    val lightFontRes: Int = R.font.messaging_font_light
}
