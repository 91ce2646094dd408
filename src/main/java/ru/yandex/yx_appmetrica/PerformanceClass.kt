/*
 * Declares three performance tiers, with ordinals rising from Turtle to Rocket.
 */
package ru.yandex.yx_appmetrica

enum class PerformanceClass {
    Turtle,
    Normal,
    Rocket
}
