package unnamed

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType

/**
 * Возвращает код нажатой клавиши, конвертированный в [Key]
 */
public val KeyEvent.key: Key
    get() = KeyCodeMapper.toKey(keyCode)

/**
 * Возвращает тип действия, которое произошло с клавишей: нажатие, отпускание или остальные действия.
 * @see KeyEventType
 */
public val KeyEvent.type: KeyEventType
    get() = when (action) {
        // ACTION_MULTIPLE and any other action map to Unknown, so callers only see KeyDown, KeyUp or
        // Unknown.
        KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
        KeyEvent.ACTION_UP -> KeyEventType.KeyUp
        else -> KeyEventType.Unknown
    }

/**
 * Возвращает кодовую точку Юникода нажатой клавиши, полученную из [KeyEvent.getUnicodeChar].
 */
public val KeyEvent.utf16CodePoint: Int
    /**
     * getUnicodeChar returns 0 when the key produces no printable character.
     */
    inline get() = unicodeChar


/**
 * Проверяет, нажата ли клавиша Alt
 *
 * @return true, если нажат хотя бы один Alt, иначе false.
 */
public val KeyEvent.isAltPressed: Boolean
    /**
     * The call resolves to the KeyEvent member function, not this property, so it does not
     * recurse.
     */
    inline get() = isAltPressed()


/**
 * Проверяет, нажата ли клавиша ctrl
 *
 * @return true, если нажата клавиша ctrl, иначе false.
 */
public val KeyEvent.isCtrlPressed: Boolean
    inline get() = isCtrlPressed()

/**
 * Проверяет, нажата ли клавиша shift
 *
 * @return true, если нажата клавиша shift, иначе false.
 */
public val KeyEvent.isShiftPressed: Boolean
    inline get() = isShiftPressed()
