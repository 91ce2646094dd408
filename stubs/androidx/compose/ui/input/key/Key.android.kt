// Stand-in for Compose's Android-only Key(nativeKeyCode) (androidx.compose.ui.input.key, Key.android.kt),
// which the desktop Compose jar lacks: the Android key code packed in the high 32 bits of the Key.
package androidx.compose.ui.input.key

fun Key(nativeKeyCode: Int): Key = Key(nativeKeyCode.toLong().shl(32))
