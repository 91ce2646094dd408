/*
 * Parsing failure whose message is a non-null String, overriding Throwable's nullable one.
 */
package ru.yandex.yx_location_sdk_mapkit_bridge.mappers

internal class FlutterLocationParsingException(override val message: String) : Exception(message)
