/*
 * Decodes a Base64 string into a Parcel and reads a SpanStyle from it as a sequence of one-byte
 * property tags, each followed by that property's value. The constructor fills and rewinds the
 * parcel. readSpanStyle then walks the tags and calls typed readers, which consume values in the
 * order they were written. When a property has fewer bytes left than its size check needs,
 * decoding ends and keeps what was set so far.
 */
package unnamed

import android.os.Parcel
import android.util.Base64
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

class ParcelDecoder(paragraphStyle: String) {

    private val parcel = Parcel.obtain()

    /**
     * Base64.decode throws IllegalArgumentException on malformed text. The position is reset to 0
     * after unmarshall so that reads start at the first tag.
     */
    init {
        val data = Base64.decode(paragraphStyle, Base64.DEFAULT)
        parcel.unmarshall(data, 0, data.size)
        parcel.setDataPosition(0)
    }

    fun readSpanStyle(): SpanStyle {
        val result = TextStyleBuilder()
        // The loop goes on while more than one byte remains. An unknown tag matches no branch, so
        // only its byte is consumed and the next byte is read as a tag.
        L@ while (parcel.dataAvail() > 1) {
            val propertyType = readByte()
            when (propertyType) {
                1.toByte() -> {
                    // Tag 1 (color) needs a full 8-byte long after the tag. With fewer bytes, the
                    // labelled break ends the whole loop, not just this branch.
                    if(available() < LONG_SIZE) break@L
                    result.setColor(
                        readColor()
                    )
                }

                2.toByte() -> {
                    if(available() < TEXT_UNIT_SIZE) break@L
                    result.setFontSize(
                        readTextUnit()
                    )
                }

                3.toByte() -> {
                    if(available() < INT_SIZE) break@L
                    result.setFontWeight(
                        readFontWeight()
                    )
                }

                4.toByte() -> {
                    if(available() < BYTE_SIZE) break@L
                    result.setFontStyle(
                        readFontStyle()
                    )
                }

                5.toByte() -> {
                    if(available() < BYTE_SIZE) break@L
                    result.setFontSynthesis(
                        readFontSynthesis()
                    )
                }

                6.toByte() -> {
                    // This branch has no size check, and a null from readString is passed on as
                    // is.
                    result.setFontFeatureSettings(readString())
                }

                7.toByte() -> {
                    if(available() < TEXT_UNIT_SIZE) break@L
                    result.setLetterSpacing(
                        readTextUnit()
                    )
                }

                8.toByte() -> {
                    if(available() < INT_SIZE) break@L
                    result.setBaselineShift(
                        readBaselineShift()
                    )
                }

                9.toByte() -> {
                    // The transform reads two floats, scaleX then skewX, so 8 bytes are required.
                    if(available() < FLOAT_SIZE * 2) break@L
                    result.setTextGeometricTransform(
                        readTextGeometricTransform()
                    )
                }

                10.toByte() -> {
                    if(available() < LONG_SIZE) break@L
                    result.setBackground(
                        readColor()
                    )
                }

                11.toByte() -> {
                    if(available() < INT_SIZE) break@L
                    result.setTextDecoration(
                        readTextDecoration()
                    )
                }

                12.toByte() -> {
                    // A shadow needs a color long plus three floats (offset x, offset y and blur
                    // radius): 8 + 3 * 4 = 20 bytes.
                    if(available() < LONG_SIZE + FLOAT_SIZE * 3) break@L
                    result.setShadow(
                        readShadow()
                    )
                }
            }
        }
        return result.build()
    }

    private fun available() = parcel.dataAvail()

    /**
     * The 64-bit value is taken as unsigned and handed to Color as its packed form, so the bits
     * pass through unchanged.
     */
    fun readColor(): Color {
        return Color(
            readPackedLong()
        )
    }

    /**
     * Bytes 0 to 3 map to None, All, Style and Weight; any other byte also gives None.
     */
    fun readFontSynthesis(): FontSynthesis {
        return when (readByte()) {
            0.toByte() -> FontSynthesis.None
            1.toByte() -> FontSynthesis.All
            2.toByte() -> FontSynthesis.Style
            3.toByte() -> FontSynthesis.Weight
            else -> FontSynthesis.None

        }
    }

    fun readFontStyle(): FontStyle {
        return when (readByte()) {
            0.toByte() -> FontStyle.Normal
            1.toByte() -> FontStyle.Italic
            else -> FontStyle.Normal
        }
    }

    fun readFontWeight(): FontWeight {
        return FontWeight(readInt())
    }

    /**
     * Type byte 1 is sp and 2 is em, so bytes 1 then 14.0f return 14.sp. Any other type byte
     * returns TextUnit.Unspecified and reads no float.
     */
    fun readTextUnit(): TextUnit {
        val type = when (readByte()) {
            1.toByte() -> TextUnitType.Sp
            2.toByte() -> TextUnitType.Em
            else -> TextUnitType.Unspecified
        }
        return if (type == TextUnitType.Unspecified)
            TextUnit.Unspecified
        else
            TextUnit(
                readFloat(), type
            )
    }

    /**
     * Each flag is tested as (mask and flag.mask) != 0, because infix calls bind tighter than !=.
     * A mask with both bits yields the combined decoration, and one with neither yields None.
     */
    private fun readTextDecoration(): TextDecoration {
        val mask = readInt()
        val containsUnderline = mask and TextDecoration.Underline.mask != 0
        val containsLineThrough = mask and TextDecoration.LineThrough.mask != 0
        return when {
            containsUnderline && containsLineThrough -> TextDecoration.combine(listOf(TextDecoration.Underline, TextDecoration.LineThrough))
            containsUnderline -> TextDecoration.Underline
            containsLineThrough -> TextDecoration.LineThrough
            else -> TextDecoration.None
        }
    }

    private fun readTextGeometricTransform(): TextGeometricTransform {
        return TextGeometricTransform(
            readFloat(), readFloat()
        )
    }

    /**
     * Arguments are read left to right: color, then offset x, offset y and blur radius.
     */
    private fun readShadow(): Shadow {
        return Shadow(
            readColor(), Offset(readFloat(), readFloat()), readFloat()
        )
    }

    private fun readPackedLong(): ULong {
        return parcel.readLong().toULong()
    }

    private fun readBaselineShift(): BaselineShift {
        return BaselineShift(readFloat())
    }

    private fun readFloat(): Float {
        return parcel.readFloat()
    }

    private fun readInt(): Int {
        return parcel.readInt()
    }

    private fun readByte(): Byte {
        return parcel.readByte()
    }

    private fun readString(): String? {
        return parcel.readString()
    }

    /**
     * Byte counts used by the size checks in readSpanStyle; TEXT_UNIT_SIZE is the type byte plus
     * the float, 5 bytes.
     */
    companion object {
        private const val BYTE_SIZE = 1
        private const val INT_SIZE = 4
        private const val FLOAT_SIZE = INT_SIZE
        private const val LONG_SIZE = 8
        private const val TEXT_UNIT_SIZE = BYTE_SIZE + FLOAT_SIZE
    }
}
