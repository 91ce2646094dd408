/*
 * Extension helpers behind RecordableLogger: the put overloads append messages or throwables to
 * per-tag lists, and the read helpers query the recorded map in tests. The JvmName fixes the class
 * name Java callers see.
 */
@file:JvmName("RecordableLoggerKt")

package com.yandex.quark.contracts.internal.fakes

import com.yandex.quark.logger.LogLevel

internal fun MutableMap<LogLevel, MutableMap<String, ArrayList<String>>>.put(
    key: LogLevel,
    value: String,
    msg: String
) {
    // Delegates to the per-tag put when the level already has an inner map.
    this[key]?.put(value, msg) ?: mutableMapOf(value to msg)
}

private fun MutableMap<String, ArrayList<String>>.put(
    key: String,
    msg: String
) {
    // Passing the list resolves to the map's own put; an existing list gets msg appended,
    // otherwise a new one-element list is stored.
    put(key, this[key].createNewIfEmptyWith(msg))
}

internal fun MutableMap<String, ArrayList<Throwable>>.put(
    key: String,
    msg: Throwable
) {
    put(key, this[key].createNewIfEmptyWith(msg))
}


/**
 * Returns the same list after adding, or a fresh list holding only msg when there was none.
 */
private fun <E> ArrayList<E>?.createNewIfEmptyWith(msg: E) =
    this?.also { it.add(msg) } ?: arrayListOf(msg)

/**
 * First message logged for the tag at that level; an empty string when nothing was logged there.
 */
fun Map<LogLevel, Map<String, List<String>>>.get(
    key: LogLevel,
    tag: String
) = this[key]?.get(tag)?.firstOrNull() ?: ""

/**
 * True only when the level is a key and has no tags; a level missing from the map gives false.
 */
fun Map<LogLevel, Map<String, List<String>>>.isEmpty(logLevel: LogLevel) =
    this[logLevel]?.isEmpty() == true

/**
 * True for an empty map, otherwise the given level must have a tag and all other levels none.
 * Example: only an Error logged gives true for Error but false for Info.
 */
fun Map<LogLevel, Map<String, List<String>>>.isOnlyLevelPresent(level: LogLevel) =
    this.isEmpty() || this.all {
        val (key, value) = it
        if (key == level) value.isNotEmpty() else value.isEmpty()
    }
