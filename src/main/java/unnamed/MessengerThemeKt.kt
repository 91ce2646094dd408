package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.yx360.design.BrandTheme

@Composable
fun MessengerTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Always uses the Messenger brand, and leaves the status bar's colour as it is.
    DsTheme(isDarkTheme, BrandTheme.Messenger, content, applyStatusBar = false)
}
