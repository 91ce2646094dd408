package unnamed

import androidx.compose.runtime.Composable
import com.yx360.design.BrandTheme

@Composable
fun MessengerTheme(
    isDarkTheme: Boolean,
    content: @Composable () -> Unit
) {
    // Always uses the Messenger brand, with the third argument fixed at false.
    DesignTheme.Theme(isDarkTheme, BrandTheme.Messenger, false, content)
}
