package unnamed

import com.yango.driver.beta.R

/** The messenger's regular-weight font. */
object RegularFontResource {
    val fontRes: Int = R.font.messaging_font_regular
}
