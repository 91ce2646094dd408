/*
 * Bit set of inset sides: the low four bits hold the start, end, left and right flags, and the
 * next two hold top and bottom. unionSides ORs two sets. hasSides is true when the sets share any
 * bit, so horizontalSides.hasSides(Top) is false because 0b1111 and 0b10000 share no bit.
 */
package unnamed

inline class WindowInsetsSides private constructor(private val value: Int) {
    companion object {
        val StartBit = WindowInsetsSides(0b1000)

        val EndBit = WindowInsetsSides(0b0100)

        val LeftBit = WindowInsetsSides(0b0010)

        val RightBit = WindowInsetsSides(0b0001)

        /**
         * Start is 0b1001 and End is 0b0110; below, Left is 0b1010 and Right is 0b0101, so
         * horizontalSides is 0b1111.
         */
        private val Start = StartBit.unionSides(RightBit)
        private val End = EndBit.unionSides(LeftBit)

        val Top = WindowInsetsSides(0b0001_0000)

        val Bottom = WindowInsetsSides(0b0010_0000)

        private val Left = StartBit.unionSides(LeftBit)
        private val Right = EndBit.unionSides(RightBit)

        val horizontalSides = Left.unionSides(Right)

        private val verticalSides = Top.unionSides(Bottom)
    }

    fun unionSides(sides: WindowInsetsSides): WindowInsetsSides =
        WindowInsetsSides(value or sides.value)

    fun hasSides(sides: WindowInsetsSides): Boolean =
        (value and sides.value) != 0

    override fun toString(): String {
        return "WindowInsetsSides(${sidesToString()})"
    }

    private fun sidesToString(): String {
        val sb = StringBuilder()
        // A name prints only when all bits of its mask are set, so horizontalSides prints
        // Start+Left+End+Right.
        if ((value and Start.value) == Start.value) sb.appendSide("Start")
        if ((value and Left.value) == Left.value) sb.appendSide("Left")
        if ((value and Top.value) == Top.value) sb.appendSide("Top")
        if ((value and End.value) == End.value) sb.appendSide("End")
        if ((value and Right.value) == Right.value) sb.appendSide("Right")
        if ((value and Bottom.value) == Bottom.value) sb.appendSide("Bottom")
        return sb.toString()
    }

    private fun StringBuilder.appendSide(name: String) {
        if (isNotEmpty()) append('+')
        append(name)
    }
}
