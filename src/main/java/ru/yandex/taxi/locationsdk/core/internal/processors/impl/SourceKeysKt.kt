package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import unnamed.join

/**
 * Sources A and B give "[A,B]". A different iteration order gives a different key.
 */
internal fun InputSorterV3.SourceGroup.toKeyString(): String {
    return formatSources()
}

private fun InputSorterV3.SourceGroup.formatSources(): String {
    val formattedTypes = sources.map { it.name }
    return "[${join(formattedTypes, ",")}]"
}
