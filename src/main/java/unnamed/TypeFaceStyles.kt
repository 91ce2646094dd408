package unnamed

import com.yango.driver.beta.R

/**
 * The font resources of the multiline overlay's texts.
 */
object TypeFaceStyles {
    val font500: Int = R.font.font_500
    val fontBold: Int = R.font.font_bold
}
