package unnamed

import androidx.compose.ui.input.key.Key

/**
 * Builds Compose keys from Android key codes (the code sits in the upper 32 bits of the key).
 */
object KeyCodeMapper {
    fun toKey(nativeKeyCode: Int): Key = Key(nativeKeyCode.toLong() shl 32)
}
