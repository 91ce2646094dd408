/*
 * Converts Config to and from a JSON object with a version string and a nested config object that
 * the InnerConfig adapter handles. fromJson reads both keys and starts from a Config built with
 * its default arguments. It then overwrites version and config only when they are present. toJson
 * writes both keys in that order.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ConfigJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<Config>() {
    @Volatile
    private var constructorRef: Constructor<Config>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("version", "config")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "version")

    private val innerConfigAdapter: JsonAdapter<InnerConfig> = moshi.adapter(InnerConfig::class.java,
        emptySet(), "config")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Config").append(')')
    }

    override fun fromJson(reader: JsonReader): Config {
        var version: String? = null
        var config: InnerConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for version or config throws, while a missing key falls back to
                // the default.
                0 -> version = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("version", "version", reader)
                1 -> config = innerConfigAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("config", "config", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no arguments, the default config is an InnerConfig built from latitude 0.0,
        // longitude 0.0 and an empty layer list, so {} decodes to version "v1" with that inner
        // config.
        val result = Config()
        result.version = version ?: result.version
        result.config = config ?: result.config
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("config")
        innerConfigAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
