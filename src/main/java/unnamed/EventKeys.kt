/*
 * Holds named keys, each converted by KeyCodeMapper.toKey from an Android key code. All properties
 * are plain vals, so every conversion runs once, eagerly, when the object is first accessed. toKey
 * must therefore work at that point.
 */
package unnamed

object EventKeys {
    // Keys built from Android key codes.
    val keyA = KeyCodeMapper.toKey(29)
    val keyC = KeyCodeMapper.toKey(31)
    val keyH = KeyCodeMapper.toKey(36)
    val keyV = KeyCodeMapper.toKey(50)
    val keyY = KeyCodeMapper.toKey(53)
    val keyX = KeyCodeMapper.toKey(52)
    val keyZ = KeyCodeMapper.toKey(54)
    val keyBackslash = KeyCodeMapper.toKey(73)
    val keyDirectionLeft = KeyCodeMapper.toKey(21)
    val keyDirectionRight = KeyCodeMapper.toKey(22)
    val keyDirectionUp = KeyCodeMapper.toKey(19)
    val keyDirectionDown = KeyCodeMapper.toKey(20)
    val keyPageUp = KeyCodeMapper.toKey(92)
    val keyPageDown = KeyCodeMapper.toKey(93)
    val keyMoveHome = KeyCodeMapper.toKey(122)
    val keyMoveEnd = KeyCodeMapper.toKey(123)
    val keyInsert = KeyCodeMapper.toKey(124)
    val keyEnter = KeyCodeMapper.toKey(66)
    val keyBackspace = KeyCodeMapper.toKey(67)
    val keyDelete = KeyCodeMapper.toKey(112)
    /**
     * Paste, cut and copy are listed in that order, though their codes run 277 for cut, 278 for
     * copy and 279 for paste.
     */
    val keyPaste = KeyCodeMapper.toKey(279)
    val keyCut = KeyCodeMapper.toKey(277)
    val keyCopy = KeyCodeMapper.toKey(278)
    val keyTab = KeyCodeMapper.toKey(61)
}
