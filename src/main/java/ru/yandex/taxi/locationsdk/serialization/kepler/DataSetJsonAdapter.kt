/*
 * Converts DataSet objects to and from a JSON object with the keys "data" and "version" through
 * Moshi. fromJson reads the keys in any order and passes each one to the adapter it got from Moshi
 * at construction, skipping unknown keys. It then builds the DataSet from data and sets version on
 * the result afterwards. toJson always writes both keys, in a fixed order.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DataSetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataSet>() {
  /**
   * The order of these names sets the indices that selectName returns: 0 for "data" and 1 for
   * "version".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "version")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter<Data>(Data::class.java, emptySet(),
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "version")

  override fun fromJson(reader: JsonReader): DataSet {
    var data_: Data? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "data" throws here, while a missing key is caught only after
          // the object closes.
          data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        1 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DataSet(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      // A missing "version" key keeps the value that DataSet's own initializer gave it, because an
      // explicit null has already thrown above.
      this.version = version ?: this.version
    }
  }

  override fun toJson(writer: JsonWriter, value_: DataSet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("DataSet").append(')') }
}
