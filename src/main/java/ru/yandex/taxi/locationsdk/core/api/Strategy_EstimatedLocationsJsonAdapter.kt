/*
 * Converts EstimatedLocations to and from JSON, delegating the nested estimatorParams object to
 * its own adapter and speedTransformParams to a nullable one. fromJson collects values in any
 * order and tracks in a mask whether useCoroutines and checkSpoofing appeared. When both appeared
 * it calls the constructor directly. Otherwise it calls a cached reflective constructor, so the
 * missing flags take their declared defaults. version, primaryGroup and estimatorParams are
 * required and may not be null.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.api.Strategy.EstimatedLocationParams
import ru.yandex.taxi.locationsdk.core.api.Strategy.EstimatedLocations
import ru.yandex.taxi.locationsdk.core.api.Strategy.SpeedTransformParams

class Strategy_EstimatedLocationsJsonAdapter(moshi: Moshi) : JsonAdapter<EstimatedLocations>() {
    /**
     * Looked up on the first read that lacks one of the two Boolean flags, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<EstimatedLocations>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
	"version",
	"useCoroutines",
	"primaryGroup",
	"estimatorParams",
	"checkSpoofing",
	"speedTransformParams"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
	java.lang.Long.TYPE,
	emptySet(),
	"version"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
	java.lang.Boolean.TYPE,
	emptySet(),
	"useCoroutines"
    )
    /**
     * Reads primaryGroup as a set of InputSource values; a JSON null is rejected in fromJson.
     */
    private val setOfInputAdapter: JsonAdapter<Set<InputSource>> = moshi.adapter(
	Types.newParameterizedType(MutableSet::class.java,
	InputSource::class.java),
	emptySet(),
	"primaryGroup"
    )
    private val estimatedLocationParamsAdapter: JsonAdapter<EstimatedLocationParams> = moshi.adapter(
	EstimatedLocationParams::class.java,
	emptySet(),
	"estimatorParams"
    )
    /**
     * Null in the JSON, or absence, leaves speedTransformParams null.
     */
    private val nullableSpeedTransformParamsAdapter: JsonAdapter<SpeedTransformParams?> = moshi.adapter(
	SpeedTransformParams::class.java,
	emptySet(),
	"speedTransformParams"
    )

    override fun fromJson(reader: JsonReader): EstimatedLocations {
	var version: Long? = null
	// The false values are only placeholders. When the name is absent, its mask bit stays set and
	// the constructor's own default replaces them.
	var useCoroutines: Boolean? = false
	var primaryGroup: Set<InputSource>? = null
	var estimatorParams: EstimatedLocationParams? = null
	var checkSpoofing: Boolean? = false
	var speedTransformParams: SpeedTransformParams? = null
	// Bits 1 and 4 correspond to the parameter positions of useCoroutines and checkSpoofing.
	var mask = -1
	reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> {
		    version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"version", "version", reader
		    )
		}
		1 -> {
		    useCoroutines = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"useCoroutines", "useCoroutines", reader
		    )
		    // Clears bit 1 (value 2).
		    mask = mask and 0xFFFFFFFD.toInt()
		}
		2 -> {
		    primaryGroup = setOfInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"primaryGroup", "primaryGroup", reader
		    )
		}
		3 -> {
		    estimatorParams = estimatedLocationParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"estimatorParams", "estimatorParams", reader
		    )
		}
		4 -> {
		    checkSpoofing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"checkSpoofing", "checkSpoofing", reader
		    )
		    // Clears bit 4 (value 16), the position of checkSpoofing.
		    mask = mask and 0xFFFFFFEF.toInt()
		}
		5 -> {
		    // No mask bit is cleared, so this property never affects which constructor path is
		    // taken.
		    speedTransformParams = nullableSpeedTransformParamsAdapter.fromJson(reader)
		}
		-1 -> {
		    reader.skipName()
		    reader.skipValue()
		}
	    }
	}
	reader.endObject()
	// -1 minus 2 minus 16 gives -19, meaning both flags were read.
	return if (mask == -19) {
	    EstimatedLocations(
		version = version ?: throw Util.missingProperty("version", "version", reader),
		useCoroutines = useCoroutines!!,
		primaryGroup = primaryGroup ?: throw Util.missingProperty(
		    "primaryGroup", "primaryGroup", reader
		),
		estimatorParams = estimatorParams ?: throw Util.missingProperty(
		    "estimatorParams", "estimatorParams", reader
		),
		checkSpoofing = checkSpoofing!!,
		speedTransformParams = speedTransformParams
	    )
	} else {
	    // Parameter types follow the class's order, then the int mask and the marker. Changing the
	    // class's parameters requires changing this list.
	    @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef
	    ?: EstimatedLocations::class.java.getDeclaredConstructor(
		java.lang.Long.TYPE,
		java.lang.Boolean.TYPE,
		Set::class.java,
		EstimatedLocationParams::class.java,
		java.lang.Boolean.TYPE,
		SpeedTransformParams::class.java,
		Integer.TYPE,
		Util.DEFAULT_CONSTRUCTOR_MARKER
	    ).also {
		constructorRef = it
	    }
	    // speedTransformParams is passed as read, since it has no mask bit. The trailing null
	    // fills the marker slot.
	    localConstructor.newInstance(
		version ?: throw Util.missingProperty("version", "version", reader),
		useCoroutines,
		primaryGroup ?: throw Util.missingProperty(
		    "primaryGroup", "primaryGroup", reader
		),
		estimatorParams ?: throw Util.missingProperty(
		    "estimatorParams", "estimatorParams", reader
		),
		checkSpoofing,
		speedTransformParams,
		mask,				/* DefaultConstructorMarker */
		null
	    )
	}
    }

    /**
     * Writes every property in a fixed order, including speedTransformParams when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: EstimatedLocations?) {
	if (value_ == null) {
	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
	writer.beginObject()
	writer.name("version")
	longAdapter.toJson(writer, value_.version)
	writer.name("useCoroutines")
	booleanAdapter.toJson(writer, value_.useCoroutines)
	writer.name("primaryGroup")
	setOfInputAdapter.toJson(writer, value_.primaryGroup)
	writer.name("estimatorParams")
	estimatedLocationParamsAdapter.toJson(writer, value_.estimatorParams)
	writer.name("checkSpoofing")
	booleanAdapter.toJson(writer, value_.checkSpoofing)
	writer.name("speedTransformParams")
	nullableSpeedTransformParamsAdapter.toJson(writer, value_.speedTransformParams)
	writer.endObject()
    }

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
	append("GeneratedJsonAdapter(")
	append("Strategy.EstimatedLocations")
	append(')')
    }
}
