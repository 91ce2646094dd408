/*
 * Says whether scheduling requires network or leaves it unspecified.
 */
package com.yandex.quark.alice.actions.schedule

enum class NetworkCriterion {
    REQUIRE,
    UNSPECIFIED
}
