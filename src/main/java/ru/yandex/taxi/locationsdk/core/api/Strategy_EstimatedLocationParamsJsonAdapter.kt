/*
 * Converts EstimatedLocationParams to and from a JSON object with twelve named properties, using
 * Moshi adapters for Double, Long, Boolean and nullable maps keyed by InputSource. fromJson reads
 * names in any order into nullable locals and rejects explicit nulls for non-map fields. An int
 * mask records which of the two map properties appeared. If both appeared, the primary constructor
 * is called directly. Otherwise a cached reflective constructor receives the mask, so absent maps
 * take their declared defaults. toJson always writes every property in one fixed order.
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

class Strategy_EstimatedLocationParamsJsonAdapter(moshi: Moshi) : JsonAdapter<EstimatedLocationParams>() {
    /**
     * Filled lazily on the first read that lacks a map property. Concurrent first reads may each
     * look it up, and whichever stored result remains serves later calls.
     */
    @Volatile
    private var constructorRef: Constructor<EstimatedLocationParams>? = null
    /**
     * The position of each name here is the index that selectName returns, and it must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
	"processSigma",
	"overrideProcessSigma",
	"initialProcessSigma",
	"minLocationIntervalMs",
	"resetInactiveMs",
	"resetDivergenceMeters",
	"gate",
	"accuracyFactor",
	"estimateAccuracy",
	"passPredictions",
	"estimateSpeed",
	"overrideAccuracyFactor"
    )
    /**
     * One adapter serves all four Double properties; the name passed only labels this lookup.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
	java.lang.Double.TYPE,
	emptySet(),
	"processSigma"
    )
    /**
     * Shared by overrideProcessSigma and overrideAccuracyFactor; a JSON null yields a null map
     * rather than an error.
     */
    private val nullableMapOfInputDoubleAdapter: JsonAdapter<Map<InputSource, Double>?> = moshi.adapter(
	Types.newParameterizedType(MutableMap::class.java,
	InputSource::class.java, Double::class.javaObjectType),
	emptySet(),
	"overrideProcessSigma"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
	java.lang.Long.TYPE,
	emptySet(),
	"minLocationIntervalMs"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
	java.lang.Boolean.TYPE,
	emptySet(),
	"estimateAccuracy"
    )

    /**
     * Missing required properties fail after the whole object is read, through missingProperty. An
     * explicit null for a non-map property fails at once, through unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): EstimatedLocationParams {
	var processSigma: Double? = null
	var overrideProcessSigma: Map<InputSource, Double>? = null
	var initialProcessSigma: Double? = null
	var minLocationIntervalMs: Long? = null
	var resetInactiveMs: Long? = null
	var resetDivergenceMeters: Long? = null
	var gate: Double? = null
	var accuracyFactor: Double? = null
	var estimateAccuracy: Boolean? = null
	var passPredictions: Boolean? = null
	var estimateSpeed: Boolean? = null
	var overrideAccuracyFactor: Map<InputSource, Double>? = null
	// Each bit stands for a constructor parameter position, and a set bit means "use the default".
	// Starting from all ones, reading a map property clears its bit.
	var mask = -1
	reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> {
		    processSigma = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"processSigma", "processSigma", reader
		    )
		}
		1 -> {
		    overrideProcessSigma = nullableMapOfInputDoubleAdapter.fromJson(reader)
		    // Clears bit 1 (value 2), the position of overrideProcessSigma among the parameters.
		    mask = mask and 0xFFFFFFFD.toInt()
		}
		2 -> {
		    initialProcessSigma = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"initialProcessSigma", "initialProcessSigma", reader
		    )
		}
		3 -> {
		    minLocationIntervalMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"minLocationIntervalMs", "minLocationIntervalMs", reader
		    )
		}
		4 -> {
		    resetInactiveMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"resetInactiveMs", "resetInactiveMs", reader
		    )
		}
		5 -> {
		    resetDivergenceMeters = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"resetDivergenceMeters", "resetDivergenceMeters", reader
		    )
		}
		6 -> {
		    gate = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gate", "gate", reader)
		}
		7 -> {
		    accuracyFactor = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"accuracyFactor", "accuracyFactor", reader
		    )
		}
		8 -> {
		    estimateAccuracy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"estimateAccuracy", "estimateAccuracy", reader
		    )
		}
		9 -> {
		    passPredictions = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"passPredictions", "passPredictions", reader
		    )
		}
		10 -> {
		    estimateSpeed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
			"estimateSpeed", "estimateSpeed", reader
		    )
		}
		11 -> {
		    overrideAccuracyFactor = nullableMapOfInputDoubleAdapter.fromJson(reader)
		    // Clears bit 11 (value 2048), the last parameter position.
		    mask = mask and 0xFFFFF7FF.toInt()
		}
		-1 -> {
		    // Unknown names are skipped with their values, so extra JSON properties are ignored.
		    reader.skipName()
		    reader.skipValue()
		}
	    }
	}
	reader.endObject()
	// -1 minus 2 minus 2048 gives -2051, so this branch runs only when both map properties were
	// present. Every value is then known, and no defaults are needed.
	if (mask == -2051) {
	    return EstimatedLocationParams(
		processSigma = processSigma ?: throw Util.missingProperty(
		    "processSigma", "processSigma", reader
		),
		overrideProcessSigma = overrideProcessSigma,
		initialProcessSigma = initialProcessSigma ?: throw Util.missingProperty(
		    "initialProcessSigma", "initialProcessSigma", reader
		),
		minLocationIntervalMs = minLocationIntervalMs ?: throw Util.missingProperty(
		    "minLocationIntervalMs", "minLocationIntervalMs", reader
		),
		resetInactiveMs = resetInactiveMs ?: throw Util.missingProperty(
		    "resetInactiveMs", "resetInactiveMs", reader
		),
		resetDivergenceMeters = resetDivergenceMeters ?: throw Util.missingProperty(
		    "resetDivergenceMeters", "resetDivergenceMeters", reader
		),
		gate = gate ?: throw Util.missingProperty("gate", "gate", reader),
		accuracyFactor = accuracyFactor ?: throw Util.missingProperty(
		    "accuracyFactor", "accuracyFactor", reader
		),
		estimateAccuracy = estimateAccuracy ?: throw Util.missingProperty(
		    "estimateAccuracy", "estimateAccuracy", reader
		),
		passPredictions = passPredictions ?: throw Util.missingProperty(
		    "passPredictions", "passPredictions", reader
		),
		estimateSpeed = estimateSpeed ?: throw Util.missingProperty(
		    "estimateSpeed", "estimateSpeed", reader
		),
		overrideAccuracyFactor = overrideAccuracyFactor
	    )
	} else {
	    // Resolves the Kotlin default-arguments constructor: the twelve properties, then the int
	    // mask, then the marker type. Its signature must follow the class's parameter order
	    // exactly.
	    @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef
	    ?: Strategy.EstimatedLocationParams::class.java.getDeclaredConstructor(
		java.lang.Double.TYPE,
		Map::class.java,
		java.lang.Double.TYPE,
		java.lang.Long.TYPE,
		java.lang.Long.TYPE,
		java.lang.Long.TYPE,
		java.lang.Double.TYPE,
		java.lang.Double.TYPE,
		java.lang.Boolean.TYPE,
		java.lang.Boolean.TYPE,
		java.lang.Boolean.TYPE,
		Map::class.java,
		Integer.TYPE,
		Util.DEFAULT_CONSTRUCTOR_MARKER
	    ).also {
		constructorRef = it
	    }
	    // Absent maps are passed as null here, but their still-set mask bits make the constructor
	    // use the declared defaults instead. The final null fills the marker slot.
	    return localConstructor.newInstance(
		processSigma ?: throw Util.missingProperty("processSigma", "processSigma", reader),
		overrideProcessSigma,
		initialProcessSigma ?: throw Util.missingProperty(
		    "initialProcessSigma", "initialProcessSigma", reader
		),
		minLocationIntervalMs ?: throw Util.missingProperty(
		    "minLocationIntervalMs", "minLocationIntervalMs", reader
		),
		resetInactiveMs ?: throw Util.missingProperty("resetInactiveMs", "resetInactiveMs", reader),
		resetDivergenceMeters ?: throw Util.missingProperty(
		    "resetDivergenceMeters", "resetDivergenceMeters", reader
		),
		gate ?: throw Util.missingProperty("gate", "gate", reader),
		accuracyFactor ?: throw Util.missingProperty("accuracyFactor", "accuracyFactor", reader),
		estimateAccuracy ?: throw Util.missingProperty("estimateAccuracy", "estimateAccuracy", reader),
		passPredictions ?: throw Util.missingProperty("passPredictions", "passPredictions", reader),
		estimateSpeed ?: throw Util.missingProperty("estimateSpeed", "estimateSpeed", reader),
		overrideAccuracyFactor,
		mask,				/* DefaultConstructorMarker */
		null
	    )
	}
    }

    /**
     * A null value is rejected, so callers needing null support must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EstimatedLocationParams?) {
	if (value_ == null) {
	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
	writer.beginObject()
	writer.name("processSigma")
	doubleAdapter.toJson(writer, value_.processSigma)
	writer.name("overrideProcessSigma")
	nullableMapOfInputDoubleAdapter.toJson(writer, value_.overrideProcessSigma)
	writer.name("initialProcessSigma")
	doubleAdapter.toJson(writer, value_.initialProcessSigma)
	writer.name("minLocationIntervalMs")
	longAdapter.toJson(writer, value_.minLocationIntervalMs)
	writer.name("resetInactiveMs")
	longAdapter.toJson(writer, value_.resetInactiveMs)
	writer.name("resetDivergenceMeters")
	longAdapter.toJson(writer, value_.resetDivergenceMeters)
	writer.name("gate")
	doubleAdapter.toJson(writer, value_.gate)
	writer.name("accuracyFactor")
	doubleAdapter.toJson(writer, value_.accuracyFactor)
	writer.name("estimateAccuracy")
	booleanAdapter.toJson(writer, value_.estimateAccuracy)
	writer.name("passPredictions")
	booleanAdapter.toJson(writer, value_.passPredictions)
	writer.name("estimateSpeed")
	booleanAdapter.toJson(writer, value_.estimateSpeed)
	writer.name("overrideAccuracyFactor")
	nullableMapOfInputDoubleAdapter.toJson(writer, value_.overrideAccuracyFactor)
	writer.endObject()
    }

    /**
     * 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
	append("GeneratedJsonAdapter(")
	append("Strategy.EstimatedLocationParams")
	append(')')
    }
}
