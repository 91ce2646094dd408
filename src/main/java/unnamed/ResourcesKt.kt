package unnamed

import android.content.res.Resources
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

public fun resources(
composer: androidx.compose.runtime.b,
changed: Int,
): Resources {
// The guarded calls at entry and exit share one condition and must stay paired around the lookup.
if (androidx.compose.runtime.d.L()) {
androidx.compose.runtime.d.U(1554054999, changed, -1, "androidx.compose.ui.res.resources (Resources.android.kt:33)")
}
// the value read here is not used
composer.A(AndroidCompositionLocals_androidKt.f())
val resources = composer.A(AndroidCompositionLocals_androidKt.g()).resources
if (androidx.compose.runtime.d.L()) {
androidx.compose.runtime.d.T()
}
return resources
}
