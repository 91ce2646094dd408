// Stand-in for Compose's Android graphics (androidx.compose.ui.graphics on Android): a Compose
// PathEffect handed to an android.graphics.Paint. The desktop Compose jars in the build keep their
// path effects as Skia objects that cannot be read back, so the paint gets a plain effect (lines
// drawn as they are).
package androidx.compose.ui.graphics

fun PathEffect.asAndroidPathEffect(): android.graphics.PathEffect = android.graphics.PathEffect()
