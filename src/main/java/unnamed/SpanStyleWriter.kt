/*
 * One Parcel collects the entries. write appends one tagged entry per set property, in fixed tag
 * order 1 to 12. result marshals everything written since construction or the last reset and
 * encodes it as Base64. Successive writes run together with no separator between styles. Colors
 * and text units count as set when they are not Unspecified, and every other property counts as
 * set when it is non-null.
 */
package unnamed

import android.os.Parcel
import android.util.Base64
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Writes a SpanStyle as the Base64 Parcel of tagged entries that ParcelDecoder reads: a type byte
 * for each set property, then its payload.
 */
internal class SpanStyleWriter {

    /**
     * reset replaces this Parcel, so it holds only what was written since the last reset.
     */
    private var parcel = Parcel.obtain()

    fun reset() {
        parcel.recycle()
        parcel = Parcel.obtain()
    }

    /**
     * Base64.DEFAULT wraps long output across lines.
     */
    fun result(): String = Base64.encodeToString(parcel.marshall(), Base64.DEFAULT)

    fun write(style: SpanStyle) {
        if (style.color != Color.Unspecified) {
            parcel.writeByte(1)
            writeColor(style.color)
        }
        if (style.fontSize != TextUnit.Unspecified) {
            parcel.writeByte(2)
            writeTextUnit(style.fontSize)
        }
        style.fontWeight?.let {
            parcel.writeByte(3)
            parcel.writeInt(it.weight)
        }
        style.fontStyle?.let {
            parcel.writeByte(4)
            // Italic is written as 1 and any other style as 0.
            parcel.writeByte(if (it == FontStyle.Italic) 1 else 0)
        }
        style.fontSynthesis?.let {
            parcel.writeByte(5)
            parcel.writeByte(
                when (it) {
                    // All is 1, Style is 2, Weight is 3, and any other value is 0.
                    FontSynthesis.All -> 1
                    FontSynthesis.Style -> 2
                    FontSynthesis.Weight -> 3
                    else -> 0
                }
            )
        }
        style.fontFeatureSettings?.let {
            parcel.writeByte(6)
            parcel.writeString(it)
        }
        if (style.letterSpacing != TextUnit.Unspecified) {
            parcel.writeByte(7)
            writeTextUnit(style.letterSpacing)
        }
        style.baselineShift?.let {
            parcel.writeByte(8)
            parcel.writeFloat(it.multiplier)
        }
        style.textGeometricTransform?.let {
            parcel.writeByte(9)
            parcel.writeFloat(it.scaleX)
            parcel.writeFloat(it.skewX)
        }
        if (style.background != Color.Unspecified) {
            parcel.writeByte(10)
            writeColor(style.background)
        }
        style.textDecoration?.let {
            parcel.writeByte(11)
            parcel.writeInt(it.mask)
        }
        style.shadow?.let {
            parcel.writeByte(12)
            // The shadow payload is its color as a long, then offset x, offset y and blur radius,
            // as three floats.
            writeColor(it.color)
            parcel.writeFloat(it.offset.x)
            parcel.writeFloat(it.offset.y)
            parcel.writeFloat(it.blurRadius)
        }
    }

    private fun writeColor(color: Color) {
        // Color.value is a ULong, and toLong keeps its 64 bits unchanged.
        parcel.writeLong(color.value.toLong())
    }

    /** The type byte (1 Sp, 2 Em, 0 otherwise), then the value, which an unspecified unit leaves out. */
    private fun writeTextUnit(unit: TextUnit) {
        val type = when (unit.type) {
            TextUnitType.Sp -> 1
            TextUnitType.Em -> 2
            else -> 0
        }
        parcel.writeByte(type.toByte())
        if (type != 0) parcel.writeFloat(unit.value)
    }
}
