/*
 * Reads and writes CarProperty as a JSON object with twelve keys, passing each value to one of
 * three shared Moshi adapters: nullable String, Boolean and nullable Int. fromJson first collects
 * the values into locals. It then applies them to a default CarProperty, so keys missing from the
 * input keep the class defaults. toJson writes the same twelve keys in the order of the options
 * table.
 */
package com.yandex.mobile.drive.map.cars

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CarPropertyJsonAdapter(moshi: Moshi) :
        JsonAdapter<CarProperty>() {
    /**
     * These indices drive the when in fromJson, so reordering the keys means renumbering its
     * branches; "display_name" is 0, and "name", which fills action, is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_name",
            "public_icon", "is_important", "index", "show_during_session", "show_fullscreen",
            "action_progress_name", "action_name", "name", "action_style", "action_color",
            "description")

    /**
     * One String adapter is reused for all nine string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * This adapter is shared by is_important, show_during_session and show_fullscreen.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "important")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): CarProperty {
        var name: String? = null
        var icon: String? = null
        // The Boolean fields use nullable locals instead of presence flags: null here only means
        // the key never appeared, because a JSON null for these keys ends in an exception rather
        // than being stored.
        var important: Boolean? = null
        var id: Int? = null
        var showDuringSession: Boolean? = null
        var showFullscreen: Boolean? = null
        var progressName: String? = null
        var actionName: String? = null
        var action: String? = null
        var style: String? = null
        var actionColor: String? = null
        var description: String? = null
        // Presence flags for the nullable fields let an explicit JSON null be written through; for
        // example, {"action_color": null} sets action_color to null, while an absent key leaves
        // the CarProperty default.
        var _set__name = 0
        var _set__icon = 0
        var _set__id = 0
        var _set__progressName = 0
        var _set_actionName = 0
        var _set_action = 0
        var _set_style = 0
        var _set__actionColor = 0
        var _set_description = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _set__name = 1
                }
                1 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    _set__icon = 1
                }
                2 -> {
                    // A null result throws the exception built by Util.unexpectedNull, which names
                    // both the property and the JSON key, here important and is_important.
                    important = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("important", "is_important", reader)
                }
                3 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    _set__id = 1
                }
                4 -> {
                    showDuringSession = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showDuringSession", "show_during_session", reader)
                }
                5 -> {
                    showFullscreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showFullscreen", "show_fullscreen", reader)
                }
                6 -> {
                    progressName = nullableStringAdapter.fromJson(reader)
                    _set__progressName = 1
                }
                7 -> {
                    actionName = nullableStringAdapter.fromJson(reader)
                    _set_actionName = 1
                }
                8 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    _set_action = 1
                }
                9 -> {
                    style = nullableStringAdapter.fromJson(reader)
                    _set_style = 1
                }
                10 -> {
                    actionColor = nullableStringAdapter.fromJson(reader)
                    _set__actionColor = 1
                }
                11 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    _set_description = 1
                }
                -1 -> {
                    // Unmatched keys are skipped along with their values. A repeated known key
                    // overwrites the earlier read, so the last occurrence wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built with the no-argument constructor and then patched, so the initial
        // values in CarProperty survive for any keys the input omits.
        val _result = CarProperty()
        if (_set__name != 0) {
            _result.name = name
        }
        if (_set__icon != 0) {
            _result.icon = icon
        }
        // This falls back to the field's own initial value, false, when is_important was absent:
        // {} yields important = false, and {"is_important": true} yields true.
        _result.important = important ?: _result.important
        if (_set__id != 0) {
            _result.id = id
        }
        _result.showDuringSession = showDuringSession ?: _result.showDuringSession
        _result.showFullscreen = showFullscreen ?: _result.showFullscreen
        if (_set__progressName != 0) {
            _result.progressName = progressName
        }
        if (_set_actionName != 0) {
            _result.actionName = actionName
        }
        if (_set_action != 0) {
            _result.action = action
        }
        if (_set_style != 0) {
            _result.style = style
        }
        if (_set__actionColor != 0) {
            // The local actionColor holds the raw string from "action_color"; the parsed Int
            // exists only as the computed actionColor on CarProperty.
            _result.action_color = actionColor
        }
        if (_set_description != 0) {
            _result.description = description
        }
        return _result
    }

    /**
     * Every key is written, even when its value is null, and the three booleans are always written
     * as true or false.
     */
    override fun toJson(writer: JsonWriter, value_: CarProperty?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("public_icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("is_important")
        booleanAdapter.toJson(writer, value_.important)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("show_during_session")
        booleanAdapter.toJson(writer, value_.showDuringSession)
        writer.name("show_fullscreen")
        booleanAdapter.toJson(writer, value_.showFullscreen)
        writer.name("action_progress_name")
        nullableStringAdapter.toJson(writer, value_.progressName)
        writer.name("action_name")
        nullableStringAdapter.toJson(writer, value_.actionName)
        // This writes action back under "name", mirroring the read side, so a round trip keeps
        // action and the display name apart.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("action_style")
        nullableStringAdapter.toJson(writer, value_.style)
        writer.name("action_color")
        nullableStringAdapter.toJson(writer, value_.action_color)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * Capacity 33 matches the result: 21 characters of prefix, 11 for CarProperty and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CarProperty").append(')')
    }
}
