/*
 * Encodes per-source location lists into one map-like string tagged with a codec version. encode
 * drops sources with empty lists, renders each remaining list with the codec chosen for the
 * version, and appends the version entry last.
 */
package ru.yandex.taxi.locationsdk.serialization.chunks

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.serialization.chunks.impl.LocationChunkListCodecV1
import unnamed.LocationDescriber
import unnamed.LocationTraceEncoder

/**
 * For example, a map with one non-empty source and one empty source, encoded with V1, gives
 * "{<name>=<list>,v=1}"; an empty map gives just "{v=1}".
 */
internal object LocationChunkCodec {
    enum class Version(val versionName: String) {
        V1("1"),
        V2("2"),
        ;

        companion object {
            /**
             * Matches the exact version string, so "1" yields V1 and any unknown name yields null.
             */
            fun fromVersionName(versionName: String): Version? =
                values().find { it.versionName == versionName }
        }
    }

    /**
     * The when must cover every Version, so adding an enum entry will not compile until a codec is
     * chosen here.
     */
    private fun codecFor(version: Version): LocationDescriber =
        when (version) {
            Version.V1 -> LocationChunkListCodecV1
            Version.V2 -> LocationTraceEncoder
        }

    /**
     * @return JSON-подобная строка (мапа) в виде
     *
     *           {source=locations,...,v=versionName}
     *
     *      где
     *          source = название [LocationSource]
     *          locations = строка, описывающая непустой список [Location]
     *          versionName = [Version.versionName]
     */
    fun encode(
        locations: Map<LocationSource, List<Location>>,
        version: Version
    ): String = locations.entries.filter { it.value.isNotEmpty() }
        .map { (k, v) -> k.name to codecFor(version).describeLocations(v) }
        .plus("v" to version.versionName)
        .joinToString(
            separator = ",",
            prefix = "{",
            postfix = "}",
            transform = { (f, s) -> "$f=$s" },
        )
}
