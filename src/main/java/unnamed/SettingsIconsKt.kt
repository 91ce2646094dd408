package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Placeholder art for the settings' group-calls and privacy-policy icons (the first commit holds no
// path for them): one disc each.
private var groupCalls: ImageVector? = null
private var privacyPolicy: ImageVector? = null

private fun disc(name: String): ImageVector = ImageVector.Builder(
    name = name, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f
).apply {
    path(fill = SolidColor(Color(0xFF000000))) {
        moveTo(12f, 4f)
        arcTo(8f, 8f, 0f, true, true, 11.99f, 4f)
        close()
    }
}.build()

val IconGroup.GroupCallsOutlineMdRegular: ImageVector
    get() = groupCalls ?: disc("GroupCallsOutlineMdRegular").also { groupCalls = it }

val IconGroup.PrivacyPolicyOutlineMdRegular: ImageVector
    get() = privacyPolicy ?: disc("PrivacyPolicyOutlineMdRegular").also { privacyPolicy = it }
