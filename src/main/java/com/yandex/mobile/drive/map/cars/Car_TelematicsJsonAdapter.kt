/*
 * Converts Car.Telematics to and from a JSON object with snake_case keys using Moshi. One shared
 * adapter each for nullable Double, Boolean and String does the value-level work for all thirteen
 * keys. fromJson reads keys in any order into locals and marks each key it sees, then builds a
 * default Car.Telematics and overwrites only the marked properties. Absent keys therefore keep the
 * constructor defaults, while an explicit JSON null replaces them. toJson always writes all
 * thirteen keys in a fixed order, passing nulls to the delegate adapters.
 */
package com.yandex.mobile.drive.map.cars

class Car_TelematicsJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<Car.Telematics>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson (fuel_level
     * is 0, ble_session_key is 12), so reordering or inserting names means renumbering the when
     * branches to match.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("fuel_level", "fuel_level_updated_at",
        "is_engine_on", "fuel_distance", "second_fuel_level", "second_fuel_distance",
        "second_fuel_type", "ext_voltage", "ext_voltage_updated_at", "mileage", "mileage_updated_at",
        "ble_mac", "ble_session_key")

    /**
     * Boxed Double type so JSON null decodes to null instead of failing; this one instance serves
     * every numeric key, and the field-name argument only labels it.
     */
    private val nullableDoubleAdapter: com.squareup.moshi.JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(),
        "fuelLevel")

    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(),
        "engineOn")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "secondFuelType")

    @kotlin.jvm.Throws(java.io.IOException::class)
    override fun fromJson(reader: com.squareup.moshi.JsonReader): Car.Telematics {
        var fuelLevel: kotlin.Double? = null
        var engineOn: kotlin.Boolean? = null
        var fuelDistance: kotlin.Double? = null
        var secondFuelLevel: kotlin.Double? = null
        var secondFuelDistance: kotlin.Double? = null
        var secondFuelType: kotlin.String? = null
        var extVoltage: kotlin.Double? = null
        var extVoltageUpdatedAt: kotlin.Double? = null
        var mileage: kotlin.Double? = null
        var mileageUpdatedAt: kotlin.Double? = null
        var bleMac: kotlin.String? = null
        var bleSessionKey: kotlin.String? = null
        var fuelLevelUpdatedAt: kotlin.Double? = null
        // Flags separate a missing key from a key present with null; only flagged properties are
        // written onto the result.
        var fuelLevelSet = false
        var fuelLevelUpdatedAtSet = false
        var engineOnSet = false
        var fuelDistanceSet = false
        var secondFuelLevelSet = false
        var secondFuelDistanceSet = false
        var secondFuelTypeSet = false
        var extVoltageSet = false
        var extVoltageUpdatedAtSet = false
        var mileageSet = false
        var mileageUpdatedAtSet = false
        var bleMacSet = false
        var bleSessionKeySet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(this.options)) {
                0 -> {
                    fuelLevel = this.nullableDoubleAdapter.fromJson(reader)
                    fuelLevelSet = true
                }
                1 -> {
                    fuelLevelUpdatedAt = this.nullableDoubleAdapter.fromJson(reader)
                    fuelLevelUpdatedAtSet = true
                }
                2 -> {
                    engineOn = this.nullableBooleanAdapter.fromJson(reader)
                    engineOnSet = true
                }
                3 -> {
                    fuelDistance = this.nullableDoubleAdapter.fromJson(reader)
                    fuelDistanceSet = true
                }
                4 -> {
                    secondFuelLevel = this.nullableDoubleAdapter.fromJson(reader)
                    secondFuelLevelSet = true
                }
                5 -> {
                    secondFuelDistance = this.nullableDoubleAdapter.fromJson(reader)
                    secondFuelDistanceSet = true
                }
                6 -> {
                    secondFuelType = this.nullableStringAdapter.fromJson(reader)
                    secondFuelTypeSet = true
                }
                7 -> {
                    extVoltage = this.nullableDoubleAdapter.fromJson(reader)
                    extVoltageSet = true
                }
                8 -> {
                    extVoltageUpdatedAt = this.nullableDoubleAdapter.fromJson(reader)
                    extVoltageUpdatedAtSet = true
                }
                9 -> {
                    mileage = this.nullableDoubleAdapter.fromJson(reader)
                    mileageSet = true
                }
                10 -> {
                    mileageUpdatedAt = this.nullableDoubleAdapter.fromJson(reader)
                    mileageUpdatedAtSet = true
                }
                11 -> {
                    bleMac = this.nullableStringAdapter.fromJson(reader)
                    bleMacSet = true
                }
                12 -> {
                    bleSessionKey = this.nullableStringAdapter.fromJson(reader)
                    bleSessionKeySet = true
                }
                -1 -> {
                    // Unknown keys must have both name and value consumed so the next hasNext and
                    // selectName stay aligned; a repeated known key just runs its branch again, so
                    // the last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, from the no-argument constructor: {"mileage": null} sets
        // mileage to null, while {} leaves mileage at whatever the constructor gave it.
        return Car.Telematics().apply {
            if (fuelLevelSet) { this.fuelLevel = fuelLevel }
            if (fuelLevelUpdatedAtSet) { this.fuelLevelUpdatedAt = fuelLevelUpdatedAt }
            if (engineOnSet) { this.engineOn = engineOn }
            if (fuelDistanceSet) { this.fuelDistance = fuelDistance }
            if (secondFuelLevelSet) { this.secondFuelLevel = secondFuelLevel }
            if (secondFuelDistanceSet) { this.secondFuelDistance = secondFuelDistance }
            if (secondFuelTypeSet) { this.secondFuelType = secondFuelType }
            if (extVoltageSet) { this.extVoltage = extVoltage }
            if (extVoltageUpdatedAtSet) { this.extVoltageUpdatedAt = extVoltageUpdatedAt }
            if (mileageSet) { this.mileage = mileage }
            if (mileageUpdatedAtSet) { this.mileageUpdatedAt = mileageUpdatedAt }
            if (bleMacSet) { this.bleMac = bleMac }
            if (bleSessionKeySet) { this.bleSessionKey = bleSessionKey }
        }
    }

    @kotlin.jvm.Throws(java.io.IOException::class)
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Car.Telematics?) {
        // A null top-level value is rejected here; callers that need null must use the nullSafe
        // wrapper, which handles null before reaching this method.
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key strings must match the options entries exactly so a written object reads back
        // through fromJson; with Moshi's default writer settings a null value drops its name too.
        writer.name("fuel_level")
        this.nullableDoubleAdapter.toJson(writer, value_.fuelLevel)
        writer.name("fuel_level_updated_at")
        this.nullableDoubleAdapter.toJson(writer, value_.fuelLevelUpdatedAt)
        writer.name("is_engine_on")
        this.nullableBooleanAdapter.toJson(writer, value_.engineOn)
        writer.name("fuel_distance")
        this.nullableDoubleAdapter.toJson(writer, value_.fuelDistance)
        writer.name("second_fuel_level")
        this.nullableDoubleAdapter.toJson(writer, value_.secondFuelLevel)
        writer.name("second_fuel_distance")
        this.nullableDoubleAdapter.toJson(writer, value_.secondFuelDistance)
        writer.name("second_fuel_type")
        this.nullableStringAdapter.toJson(writer, value_.secondFuelType)
        writer.name("ext_voltage")
        this.nullableDoubleAdapter.toJson(writer, value_.extVoltage)
        writer.name("ext_voltage_updated_at")
        this.nullableDoubleAdapter.toJson(writer, value_.extVoltageUpdatedAt)
        writer.name("mileage")
        this.nullableDoubleAdapter.toJson(writer, value_.mileage)
        writer.name("mileage_updated_at")
        this.nullableDoubleAdapter.toJson(writer, value_.mileageUpdatedAt)
        writer.name("ble_mac")
        this.nullableStringAdapter.toJson(writer, value_.bleMac)
        writer.name("ble_session_key")
        this.nullableStringAdapter.toJson(writer, value_.bleSessionKey)
        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the length of "GeneratedJsonAdapter(Car.Telematics)": 21 + 14 + 1
     * characters.
     */
    override fun toString(): kotlin.String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Car.Telematics").append(')')
    }
}
