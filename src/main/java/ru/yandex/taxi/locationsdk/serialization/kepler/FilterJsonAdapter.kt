/*
 * Converts Filter to and from a JSON object with six keys. fromJson builds the Filter in two
 * phases. First the constructor receives dataId, or its default, which seeds name and id. Then
 * each property present in the JSON overwrites its seeded value. A missing dataId needs a
 * reflective constructor that fills in the default, and its lookup is cached in constructorRef.
 * toJson writes all six keys, including id when it is null.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Filter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dataId", "name", "type", "id",
      "enlarged", "plotType")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "dataId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enlarged")

  /**
   * The field is volatile so that a constructor found by one thread is seen by others, and a race
   * only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Filter>? = null

  override fun fromJson(reader: JsonReader): Filter {
    var dataId: List<String>? = null
    var name: List<String>? = null
    var type: String? = null
    var id: String? = null
    // id is nullable, so this flag tells an explicit JSON null apart from a missing key and lets
    // "id": null clear the id derived from dataId.
    var idSet = false
    var enlarged: Boolean? = null
    var plotType: String? = null
    // Bitmask for the default-arguments constructor, where a set bit means the parameter uses its
    // default; -1 sets every bit, so dataId defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dataId = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataId",
              "dataId", reader)
          // -2 clears only bit 0, which marks dataId as supplied.
          mask0 = -2
        }
        1 -> {
          name = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          idSet = true
        }
        4 -> {
          enlarged = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enlarged",
              "enlarged", reader)
        }
        5 -> {
          plotType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plotType",
              "plotType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Filter
    // The cast holds because mask0 becomes -2 only after dataId was assigned a non-null list.
    if (mask0 == -2) {
      result = Filter(
          dataId = dataId as List<String>
      )
    } else {
      // dataId is missing, so go through the synthetic constructor that fills in its default
      val localConstructorRef: Constructor<Filter> = this.constructorRef
          ?: Filter::class.java.getDeclaredConstructor(
              MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // dataId is null here and is ignored because bit 0 of mask0 is still set, and the trailing
      // null fills the marker parameter.
      result = localConstructorRef.newInstance(
          dataId, mask0, null
      )
    }

    // This runs after construction so JSON values win over those derived from dataId; for example,
    // dataId ["a"] with "id":"b" ends with id "b", and without "id" it stays "a".
    return result.apply {
      this.name = name ?: this.name
      this.type = type ?: this.type
      if (idSet) {
        this.id = id
      }
      this.enlarged = enlarged ?: this.enlarged
      this.plotType = plotType ?: this.plotType
    }
  }

  override fun toJson(writer: JsonWriter, value_: Filter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataId")
    listOfStringAdapter.toJson(writer, value_.dataId)
    writer.name("name")
    listOfStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("id")
    // The nullable adapter writes a null id as JSON null instead of omitting the key.
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("enlarged")
    booleanAdapter.toJson(writer, value_.enlarged)
    writer.name("plotType")
    stringAdapter.toJson(writer, value_.plotType)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Filter").append(')') }
}
