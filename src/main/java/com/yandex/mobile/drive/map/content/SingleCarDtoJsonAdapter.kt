/*
 * Converts between JSON objects and SingleCarDto using Moshi. fromJson walks the object's keys
 * once and matches each key by its position in options. It decodes each value with one of the
 * shared child adapters into a local variable and sets a flag for that key. Only after endObject
 * does it build a SingleCarDto and copy over the flagged values. toJson writes all seventeen keys
 * under the same names that fromJson reads, so its output can be read back by fromJson.
 */
package com.yandex.mobile.drive.map.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.yandex.mobile.drive.map.cars.Car

public class SingleCarDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleCarDto>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson test, so adding, removing or reordering a name means renumbering those branches to
   * match; for example, "location" is third and so maps to branch 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "model_id", "location",
      "futures_location", "code", "name", "fuel_icon_url", "second_fuel_icon_url",
      "image_angle_url", "image_large_url", "image_small_url", "image_map_url_3x",
      "image_pin_url_3x", "short_name", "fuel_cap_side", "z_index", "visual")

  /**
   * This one string adapter serves all thirteen string properties, for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "carNumber")

  private val nullableLocationAdapter: JsonAdapter<Car.Location?> =
      moshi.adapter(Car.Location::class.java, emptySet(), "location")

  private val nullableFutureLocationAdapter: JsonAdapter<Car.FutureLocation?> =
      moshi.adapter(Car.FutureLocation::class.java, emptySet(), "futureLocation")

  /**
   * javaObjectType asks for the boxed Float rather than the primitive float, so this adapter's
   * type can carry null for z_index.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "zIndex")

  /**
   * Decodes visual as an untyped JSON value, so the property receives whatever structure the JSON
   * holds (maps, lists, strings, numbers, booleans or null) with no schema check.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "visual")

  /**
   * The capacity 34 is exactly the label's length: 21 characters of prefix, 12 for SingleCarDto
   * and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SingleCarDto").append(')') }

  /**
   * Each property has a _set flag beside its value so that a key present with JSON null can be
   * told apart from a missing key. A missing key leaves the default that SingleCarDto() gives,
   * while an explicit null overwrites it with null. If a key appears twice, the later value wins.
   */
  public override fun fromJson(reader: JsonReader): SingleCarDto {
    var carNumber: String? = null
    var carNumber_set = false
    var carModelId: String? = null
    var carModelId_set = false
    var location: Car.Location? = null
    var location_set = false
    var futureLocation: Car.FutureLocation? = null
    var futureLocation_set = false
    var code: String? = null
    var code_set = false
    var name: String? = null
    var name_set = false
    var iconFuel: String? = null
    var iconFuel_set = false
    var iconSecondFuel: String? = null
    var iconSecondFuel_set = false
    var iconAngle: String? = null
    var iconAngle_set = false
    var iconLarge: String? = null
    var iconLarge_set = false
    var iconSmall: String? = null
    var iconSmall_set = false
    var carPin: String? = null
    var carPin_set = false
    var dotPin: String? = null
    var dotPin_set = false
    var shortName: String? = null
    var shortName_set = false
    var fuelCapSide: String? = null
    var fuelCapSide_set = false
    var zIndex: Float? = null
    var zIndex_set = false
    var visual: Any? = null
    var visual_set = false

    // Fails if the next token is not an object; each pass of the loop then consumes one name and
    // its value until the object ends.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          carNumber = nullableStringAdapter.fromJson(reader)
          carNumber_set = true
        }
        1 -> {
          carModelId = nullableStringAdapter.fromJson(reader)
          carModelId_set = true
        }
        2 -> {
          location = nullableLocationAdapter.fromJson(reader)
          location_set = true
        }
        3 -> {
          futureLocation = nullableFutureLocationAdapter.fromJson(reader)
          futureLocation_set = true
        }
        4 -> {
          code = nullableStringAdapter.fromJson(reader)
          code_set = true
        }
        5 -> {
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        6 -> {
          iconFuel = nullableStringAdapter.fromJson(reader)
          iconFuel_set = true
        }
        7 -> {
          iconSecondFuel = nullableStringAdapter.fromJson(reader)
          iconSecondFuel_set = true
        }
        8 -> {
          iconAngle = nullableStringAdapter.fromJson(reader)
          iconAngle_set = true
        }
        9 -> {
          iconLarge = nullableStringAdapter.fromJson(reader)
          iconLarge_set = true
        }
        10 -> {
          iconSmall = nullableStringAdapter.fromJson(reader)
          iconSmall_set = true
        }
        11 -> {
          carPin = nullableStringAdapter.fromJson(reader)
          carPin_set = true
        }
        12 -> {
          dotPin = nullableStringAdapter.fromJson(reader)
          dotPin_set = true
        }
        13 -> {
          shortName = nullableStringAdapter.fromJson(reader)
          shortName_set = true
        }
        14 -> {
          fuelCapSide = nullableStringAdapter.fromJson(reader)
          fuelCapSide_set = true
        }
        15 -> {
          zIndex = nullableFloatAdapter.fromJson(reader)
          zIndex_set = true
        }
        16 -> {
          visual = nullableAnyAdapter.fromJson(reader)
          visual_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including any nested object or array, must be
          // consumed, or the next pass would read the skipped value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The DTO is built only after the whole object has been read, so a decoding failure part way
    // through throws before any result exists.
    val result = SingleCarDto()
    if (carNumber_set) result.carNumber = carNumber
    if (carModelId_set) result.carModelId = carModelId
    if (location_set) result.location = location
    if (futureLocation_set) result.futureLocation = futureLocation
    if (code_set) result.code = code
    if (name_set) result.name = name
    if (iconFuel_set) result.iconFuel = iconFuel
    if (iconSecondFuel_set) result.iconSecondFuel = iconSecondFuel
    if (iconAngle_set) result.iconAngle = iconAngle
    if (iconLarge_set) result.iconLarge = iconLarge
    if (iconSmall_set) result.iconSmall = iconSmall
    if (carPin_set) result.carPin = carPin
    if (dotPin_set) result.dotPin = dotPin
    if (shortName_set) result.shortName = shortName
    if (fuelCapSide_set) result.fuelCapSide = fuelCapSide
    if (zIndex_set) result.zIndex = zIndex
    if (visual_set) result.visual = visual
    return result
  }

  /**
   * Every property is written, null or not; whether null entries appear in the output depends on
   * the writer's serializeNulls setting. Callers that may pass a null DTO should wrap this adapter
   * with nullSafe(), since a null value throws here.
   */
  public override fun toJson(writer: JsonWriter, value_: SingleCarDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    nullableStringAdapter.toJson(writer, value_.carNumber)
    writer.name("model_id")
    nullableStringAdapter.toJson(writer, value_.carModelId)
    writer.name("location")
    nullableLocationAdapter.toJson(writer, value_.location)
    writer.name("futures_location")
    nullableFutureLocationAdapter.toJson(writer, value_.futureLocation)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("fuel_icon_url")
    nullableStringAdapter.toJson(writer, value_.iconFuel)
    writer.name("second_fuel_icon_url")
    nullableStringAdapter.toJson(writer, value_.iconSecondFuel)
    writer.name("image_angle_url")
    nullableStringAdapter.toJson(writer, value_.iconAngle)
    writer.name("image_large_url")
    nullableStringAdapter.toJson(writer, value_.iconLarge)
    writer.name("image_small_url")
    nullableStringAdapter.toJson(writer, value_.iconSmall)
    writer.name("image_map_url_3x")
    nullableStringAdapter.toJson(writer, value_.carPin)
    writer.name("image_pin_url_3x")
    nullableStringAdapter.toJson(writer, value_.dotPin)
    writer.name("short_name")
    nullableStringAdapter.toJson(writer, value_.shortName)
    writer.name("fuel_cap_side")
    nullableStringAdapter.toJson(writer, value_.fuelCapSide)
    writer.name("z_index")
    nullableFloatAdapter.toJson(writer, value_.zIndex)
    writer.name("visual")
    nullableAnyAdapter.toJson(writer, value_.visual)
    writer.endObject()
  }
}
