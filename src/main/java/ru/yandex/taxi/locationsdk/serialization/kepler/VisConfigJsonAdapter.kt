/*
 * Converts VisConfig to and from a JSON object with eleven named properties, passing each value to
 * a Moshi adapter obtained once in the constructor. Reading collects values into locals and then
 * builds a VisConfig, either directly or through Kotlin's default-argument constructor found by
 * reflection. It then assigns the remaining properties on the new object, so absent keys keep the
 * object's own initial values. Writing emits every property in a fixed order. The reflected
 * constructor is cached in a field that all later reads reuse.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VisConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VisConfig>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the numeric
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("opacity", "strokeOpacity",
            "thickness", "strokeColor", "radius", "fixedRadius", "radiusRange", "outline",
            "filled", "colorRange", "strokeColorRange"
    )

    /**
     * The third argument is the property name Moshi uses in error messages. One adapter instance
     * serves every property of its type, for example doubleAdapter reads both strokeOpacity and
     * thickness.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
            emptySet(), "opacity")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "strokeOpacity")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
            emptySet(), "strokeColor")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "radius")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "fixedRadius")

    private val nullableArrayOfFloatAdapter: JsonAdapter<Array<Float>> =
            moshi.adapter<Array<Float>>(Types.arrayOf(Float::class.javaObjectType),
            emptySet(), "radiusRange")

    /**
     * Shared by colorRange and strokeColorRange.
     */
    private val colorRangeAdapter: JsonAdapter<ColorRange> = moshi.adapter<ColorRange>(ColorRange::class.java,
            emptySet(), "colorRange")

    @Volatile
    private var constructorRef: Constructor<VisConfig>? = null

    /**
     * Any property whose JSON value is null throws unexpectedNull, except strokeColor and
     * radiusRange, which accept null.
     */
    override fun fromJson(reader: JsonReader): VisConfig? {
        // The 0f placeholder never becomes the result when the key is absent: bit 0 of mask0 then
        // stays set and the constructor applies its own default for opacity.
        var opacity: Float? = 0f
        var strokeOpacity: Double? = null
        var thickness: Double? = null
        var strokeColor: Any? = null
        // Tells an explicit JSON null, which is stored, apart from an absent key, which keeps the
        // default.
        var strokeColorSet: Boolean = false
        var radius: Int? = null
        var fixedRadius: Boolean? = null
        var radiusRange: Array<Float>? = null
        var radiusRangeSet: Boolean = false
        var outline: Boolean? = null
        var filled: Boolean? = null
        var colorRange: ColorRange? = null
        var strokeColorRange: ColorRange? = null
        // Bit mask for Kotlin's default-argument constructor, where a set bit means that parameter
        // takes its default. Starting at -1, with all bits set, every parameter defaults unless
        // its key is read.
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // opacity
                    opacity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opacity", "opacity", reader)
                    // Clearing bit 0 marks opacity as supplied: -1 and 0xfffffffe gives -2, the
                    // value tested after the loop.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // strokeOpacity
                    strokeOpacity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strokeOpacity", "strokeOpacity", reader)
                }
                2 -> {
                    // thickness
                    thickness = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thickness", "thickness", reader)
                }
                3 -> {
                    // strokeColor
                    strokeColor = nullableAnyAdapter.fromJson(reader)
                    strokeColorSet = true
                }
                4 -> {
                    // radius
                    radius = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radius", "radius", reader)
                }
                5 -> {
                    // fixedRadius
                    fixedRadius = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixedRadius", "fixedRadius", reader)
                }
                6 -> {
                    // radiusRange
                    radiusRange = nullableArrayOfFloatAdapter.fromJson(reader)
                    radiusRangeSet = true
                }
                7 -> {
                    // outline
                    outline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outline", "outline", reader)
                }
                8 -> {
                    // filled
                    filled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filled", "filled", reader)
                }
                9 -> {
                    // colorRange
                    colorRange = colorRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorRange", "colorRange", reader)
                }
                10 -> {
                    // strokeColorRange
                    strokeColorRange = colorRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strokeColorRange", "strokeColorRange", reader)
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val result: VisConfig = if (mask0 == -2) {
            VisConfig(opacity = opacity!!)
        } else {
            // Otherwise opacity was absent and mask0 is still -1. The reflected constructor takes
            // the three parameters, then the mask and a marker; with every mask bit set, all three
            // use their defaults, so the opacity, null and false passed here are ignored.
            val localConstructor: Constructor<VisConfig> = this.constructorRef ?: VisConfig::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(opacity, null, false, mask0, null)
        }.apply {
            // Properties outside the constructor are assigned after construction, and the elvis
            // keeps the object's initial value when the key was absent. For example, a missing
            // thickness leaves whatever VisConfig initialises it to.
            this.strokeOpacity = strokeOpacity ?: this.strokeOpacity
            this.thickness = thickness ?: this.thickness
            // Unlike the elvis lines, an explicit null read from JSON replaces the initial value
            // here.
            if (strokeColorSet) {
                this.strokeColor = strokeColor
            }
            this.radius = radius ?: this.radius
            this.fixedRadius = fixedRadius ?: this.fixedRadius
            if (radiusRangeSet) {
                this.radiusRange = radiusRange
            }
            this.outline = outline ?: this.outline
            this.filled = filled ?: this.filled
            this.colorRange = colorRange ?: this.colorRange
            this.strokeColorRange = strokeColorRange ?: this.strokeColorRange
        }
        return result
    }

    /**
     * A null VisConfig is rejected, so callers that need to write null must wrap the adapter with
     * nullSafe(). Every property is written, whichever keys were present when the value was read.
     */
    override fun toJson(writer: JsonWriter, value_: VisConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("opacity")
        floatAdapter.toJson(writer, value_.opacity)
        writer.name("strokeOpacity")
        doubleAdapter.toJson(writer, value_.strokeOpacity)
        writer.name("thickness")
        doubleAdapter.toJson(writer, value_.thickness)
        writer.name("strokeColor")
        nullableAnyAdapter.toJson(writer, value_.strokeColor)
        writer.name("radius")
        intAdapter.toJson(writer, value_.radius)
        writer.name("fixedRadius")
        booleanAdapter.toJson(writer, value_.fixedRadius)
        writer.name("radiusRange")
        nullableArrayOfFloatAdapter.toJson(writer, value_.radiusRange)
        writer.name("outline")
        booleanAdapter.toJson(writer, value_.outline)
        writer.name("filled")
        booleanAdapter.toJson(writer, value_.filled)
        writer.name("colorRange")
        colorRangeAdapter.toJson(writer, value_.colorRange)
        writer.name("strokeColorRange")
        colorRangeAdapter.toJson(writer, value_.strokeColorRange)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for example in debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VisConfig" + ")"
    }
}
