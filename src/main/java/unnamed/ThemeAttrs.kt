package unnamed

import com.yango.driver.beta.R

/** The SDK's theme attributes. */
object ThemeAttrs {
    /** True in the light theme, false in the dark one. */
    val lightTheme: Int = R.attr.paymentsdk_isLightTheme
}
