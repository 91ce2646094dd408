/*
 * Declares two quality values, High and Low, with no data.
 */
package ru.brarinor.flutter_yandex_mapkit.external_api.model

enum class DummyLocationQuality {
    High,
    Low
}
