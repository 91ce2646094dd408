/*
 * Builds a group key string from the group's type names, joined with a comma and wrapped in square
 * brackets.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import unnamed.join

internal fun InputSorterV3.Group.toKeyString(): String {
    return formatSources()
}

private fun InputSorterV3.Group.formatSources(): String {
    val formattedTypes = types.map { it.name }
    return "[${join(formattedTypes, ",")}]"
}
