/*
 * Orders version strings of the form numbers-prerelease+build, returning a negative, zero or
 * positive Int like a Comparator. compare parses both strings into VersionInfo objects, and
 * compareVersionInfos ranks them. It compares the numeric parts first and looks at pre-release
 * identifiers only on a tie, using the generic comparePartLists for both kinds of list. The class
 * keeps no state between calls.
 */
package com.yandex.passport.internal.filter

class VersionComparator {

    /**
     * Throws NumberFormatException when a dotted part before the first '-' is not an integer, for
     * example "1.x". Example: "1.2.0" against "1.10" differs at the second part, 2 against 10, so
     * the result is negative.
     */
    fun compare(version1: String, version2: String): Int {
        val version1Info = parseVersion(version1)
        val version2Info = parseVersion(version2)

        return compareVersionInfos(version1Info, version2Info)
    }

    // A list that still has a part where the other has none is the greater one.
    private fun <T : Comparable<T>> comparePartLists(
        parts1: List<T>,
        parts2: List<T>
    ): Int {
        val maxPartCount = maxOf(parts1.size, parts2.size)

        for (partIndex in 0..maxPartCount) {
            val part1: T? = parts1.getOrNull(partIndex)
            val part2: T? = parts2.getOrNull(partIndex)

            // The first index where the lists differ decides. Example: [1, 2] against [1, 2, 0]
            // ties at indexes 0 and 1, then only the second list has a part, so "1.2" ranks below
            // "1.2.0".
            val compareResult = when {
                part1 != null && part2 != null -> part1.compareTo(part2)
                part1 != null && part2 == null -> 1
                part1 == null && part2 != null -> -1
                else -> continue
            }
            if (compareResult != 0) {
                return compareResult
            }
        }

        return 0
    }

    private fun compareVersionInfos(
        version1: VersionInfo,
        version2: VersionInfo
    ): Int {
        val versionCompareResult = comparePartLists(
            version1.versionParts,
            version2.versionParts
        )

        // Pre-release identifiers are looked at only when every numeric part matches, so
        // "1.1.0-alpha" still ranks above "1.0.0".
        if (versionCompareResult != 0) {
            return versionCompareResult
        }

        val version1PreReleaseIsEmpty = version1.preReleaseIdentifiers.isEmpty()
        val version2PreReleaseIsEmpty = version2.preReleaseIdentifiers.isEmpty()

        // A version without pre-release identifiers ranks above one that has them.
        return when {
            // When both lists are non-empty they go through comparePartLists, so "1.0-alpha" ranks
            // below "1.0-alpha.1".
            version1PreReleaseIsEmpty && version2PreReleaseIsEmpty -> 0
            !version1PreReleaseIsEmpty && version2PreReleaseIsEmpty -> -1
            version1PreReleaseIsEmpty && !version2PreReleaseIsEmpty -> 1
            else -> comparePartLists(
                version1.preReleaseIdentifiers,
                version2.preReleaseIdentifiers
            )
        }
    }

    private fun parsePreReleaseIdentifiers(identifierListString: String): List<Identifier> {
        // Each dot-separated piece becomes a NumericIdentifier if toInt accepts it and a
        // StringIdentifier otherwise, so "rc.1" yields rc as a string and 1 as a number.
        return identifierListString.split(".").map { identifierString ->
            try {
                NumericIdentifier(identifierString.toInt())
            } catch (e: Exception) {
                StringIdentifier(identifierString)
            }
        }
    }

    // Everything after '+' is ignored; pre-release identifiers follow the first '-'.
    private fun parseVersion(version: String): VersionInfo {
        val versionString = version.split("+", limit = 2)[0]
        // With limit 2 any later hyphens stay in the pre-release text, so "1.0-beta-2" has the
        // single identifier "beta-2".
        val versionParts = versionString.split("-", limit = 2)

        val versionPartString = versionParts[0]
        val parsedVersionParts = parseVersionParts(versionPartString)

        val preReleaseIdentifiers = if (versionParts.size > 1) {
            val preReleasePart = versionParts[1]
            parsePreReleaseIdentifiers(preReleasePart)
        } else {
            emptyList()
        }

        return VersionInfo(
            versionParts = parsedVersionParts,
            preReleaseIdentifiers = preReleaseIdentifiers
        )
    }

    private fun parseVersionParts(versionString: String): List<Int> {
        return versionString.split(".").map { partString: String ->
            partString.toInt()
        }.ifEmpty {
            throw IllegalArgumentException()
        }
    }

    private class VersionInfo(
        val versionParts: List<Int>,
        val preReleaseIdentifiers: List<Identifier>
    )

    private sealed interface Identifier : Comparable<Identifier> {

        // Numeric identifiers rank below string identifiers.
        override fun compareTo(other: Identifier): Int {
            return when {
                this is NumericIdentifier && other is NumericIdentifier -> this.value.compareTo(other.value)
                this is StringIdentifier && other is StringIdentifier -> this.value.compareTo(other.value)
                this is NumericIdentifier && other is StringIdentifier -> -1
                this is StringIdentifier && other is NumericIdentifier -> 1
                else -> 0
            }
        }
    }

    @JvmInline
    private value class NumericIdentifier(val value: Int) : Identifier

    @JvmInline
    private value class StringIdentifier(val value: String) : Identifier
}
