package unnamed

import com.yango.driver.beta.R

/** The medium-weight font of the sign-in screens' texts. */
object MediumFontResource {
    val id: Int = R.font.font_500
}
