/*
 * Converts VisState to and from a JSON object in which layers is required and the other five
 * properties are optional. Reading gathers values into locals and constructs VisState from layers.
 * That construction lets VisState's initializers derive filters, interactionConfig and splitMaps
 * from the layers, and each property the JSON supplied is then overwritten. Writing emits all six
 * properties in a fixed order through the per-type adapters created in the constructor.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VisStateJsonAdapter(moshi: Moshi) : JsonAdapter<VisState>() {
    /**
     * Order must match the numeric branches in fromJson, because selectName returns the index of
     * the matched name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("layers", "filters",
            "interactionConfig", "layerBlending", "splitMaps", "animationConfig")

    private val listOfLayerAdapter: JsonAdapter<List<Layer>> =
            moshi.adapter<List<Layer>>(Types.newParameterizedType(List::class.java,
            Layer::class.java), emptySet(), "layers")

    private val listOfFilterAdapter: JsonAdapter<List<Filter>> =
            moshi.adapter<List<Filter>>(Types.newParameterizedType(List::class.java,
            Filter::class.java), emptySet(), "filters")

    private val interactionConfigAdapter: JsonAdapter<InteractionConfig> =
            moshi.adapter<InteractionConfig>(InteractionConfig::class.java, emptySet(),
            "interactionConfig")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "layerBlending")

    private val nullableArrayOfSplitMapAdapter: JsonAdapter<Array<SplitMap>> =
            moshi.adapter<Array<SplitMap>>(Types.arrayOf(SplitMap::class.java),
            emptySet(), "splitMaps")

    private val animationConfigAdapter: JsonAdapter<AnimationConfig> =
            moshi.adapter<AnimationConfig>(AnimationConfig::class.java, emptySet(),
            "animationConfig")

    /**
     * Throws the exception Util builds when layers is missing, or when a required value is JSON
     * null. Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): VisState? {
        var layers: List<Layer>? = null
        var filters: List<Filter>? = null
        var interactionConfig: InteractionConfig? = null
        var layerBlending: String? = null
        var splitMaps: Array<SplitMap>? = null
        // Lets an explicit JSON null for splitMaps replace the value VisState derives from layers,
        // while an absent key keeps that derived value.
        var splitMapsSet: Boolean = false
        var animationConfig: AnimationConfig? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // layers
                    layers = listOfLayerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layers", "layers", reader)
                }
                1 -> {
                    // filters
                    filters = listOfFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters", "filters", reader)
                }
                2 -> {
                    // interactionConfig
                    interactionConfig = interactionConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interactionConfig", "interactionConfig", reader)
                }
                3 -> {
                    // layerBlending
                    layerBlending = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layerBlending", "layerBlending", reader)
                }
                4 -> {
                    // splitMaps -> null
                    splitMaps = nullableArrayOfSplitMapAdapter.fromJson(reader)
                    splitMapsSet = true
                }
                5 -> {
                    // animationConfig
                    animationConfig = animationConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animationConfig", "animationConfig", reader)
                }
            }
        }
        reader.endObject()
        // Construction runs VisState's initializers before any JSON value is applied. With an
        // empty layers list, filters starts as one Filter with no data id. The interactionConfig
        // initializer dereferences each layer's config, so this step needs every layer to have a
        // config, even when the JSON also supplies interactionConfig.
        val result: VisState = VisState(
                layers = layers ?: throw Util.missingProperty("layers", "layers", reader)
        ).apply {
            // Each elvis keeps the layers-derived or fixed default when the key was absent, for
            // example layerBlending stays "normal".
            this.filters = filters ?: this.filters
            this.interactionConfig = interactionConfig ?: this.interactionConfig
            this.layerBlending = layerBlending ?: this.layerBlending
            // Only a key that was actually read replaces splitMaps, and it may replace it with
            // null.
            if (splitMapsSet) {
                this.splitMaps = splitMaps
            }
            this.animationConfig = animationConfig ?: this.animationConfig
        }
        return result
    }

    /**
     * A null VisState is rejected; wrap the adapter with nullSafe() to write null. The six keys
     * are always written in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: VisState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layers")
        listOfLayerAdapter.toJson(writer, value_.layers)
        writer.name("filters")
        listOfFilterAdapter.toJson(writer, value_.filters)
        writer.name("interactionConfig")
        interactionConfigAdapter.toJson(writer, value_.interactionConfig)
        writer.name("layerBlending")
        stringAdapter.toJson(writer, value_.layerBlending)
        writer.name("splitMaps")
        nullableArrayOfSplitMapAdapter.toJson(writer, value_.splitMaps)
        writer.name("animationConfig")
        animationConfigAdapter.toJson(writer, value_.animationConfig)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VisState" + ")"
    }
}
