/*
 * Two priority levels; declaration order makes Normal compare above Low.
 */
package ru.yandex.taxi.locationsdk.core.priority

interface InputSourcePriority {

    enum class Active {

        Low,
        Normal,
    }
}
