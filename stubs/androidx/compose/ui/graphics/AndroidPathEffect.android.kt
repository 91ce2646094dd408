// Stand-in for Compose's Android graphics (androidx.compose.ui.graphics on Android): a Compose PathEffect
// that wraps an android.graphics.PathEffect. The desktop Compose jars in the build lack it (their path
// effects are Skia objects), and nothing in the build makes one.
package androidx.compose.ui.graphics

internal class AndroidPathEffect(val nativePathEffect: android.graphics.PathEffect) : PathEffect
