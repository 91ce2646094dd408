package unnamed

import android.content.Context
import android.view.ContextThemeWrapper
import com.yango.driver.beta.R

/**
 * The messenger theme's attributes as the attachments chooser reads them (ThemeAttributes[context]):
 * the context wrapped in the messenger's theme, and the editor palette's colors from it.
 * (ThemeAttributes.kt holds the first commit's attribute readers under the same file name.)
 */
class ThemeAttributes private constructor(private val context: Context) {

    fun themeWrapper(): ContextThemeWrapper = ContextThemeWrapper(context, R.style.YmMessengerTheme)

    /** The theme's main colors: primary, then accent. */
    fun primaryValues(): List<Int> = resolve(AttrResources.primaryColor, AttrResources.accentColor)

    /** The theme's further colors: secondary, then tertiary. */
    fun additionalValues(): List<Int> = resolve(AttrResources.secondaryColor, AttrResources.tertiaryColor)

    private fun resolve(vararg attrs: Int): List<Int> {
        val theme = themeWrapper()
        return attrs.map { theme.resolveInt(it) }
    }

    companion object {
        operator fun get(context: Context): ThemeAttributes = ThemeAttributes(context)
    }
}
