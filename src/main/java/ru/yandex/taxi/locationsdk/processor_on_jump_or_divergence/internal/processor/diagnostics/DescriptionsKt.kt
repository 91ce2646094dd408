/*
 * Builds compact text descriptions of the processor's state for diagnostics. Group keys become a
 * type label plus comma-joined source names, fixes become latitude, longitude, millisecond
 * timestamp and rounded accuracy, and group states add flag letters for timeout, jump and
 * spoofing. describeTo writes all group and source states one per line, and formatStateUpdate
 * combines the group change line, an optional reason block and that state dump.
 */
@file:JvmName("DescriptionsKt")

package ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.diagnostics

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.model.GroupType

import unnamed.AcceptanceResult
import unnamed.CombinedInputState
import unnamed.GroupKey
import unnamed.GroupState
import unnamed.LinkSelection
import unnamed.LocationFix
import unnamed.StateUpdate
import kotlin.math.roundToInt
import unnamed.accuracy
import unnamed.getLatitude
import unnamed.getLongitude

/**
 * US symbols keep a dot as decimal separator under any default locale; the "0" pattern with at
 * most six fraction digits drops trailing zeros, so 55.75 prints as "55.75" and 37.6173219 rounds
 * to "37.617322".
 */
private val decimalFormat = run {
    val formatter = DecimalFormat(
        "0",
        DecimalFormatSymbols.getInstance(Locale.US),
    )
    formatter.maximumFractionDigits = 6
    formatter
}

private fun GroupKey.describe(): String {
    val prefix = type.label()

    val groupSources = sources.describe()
    return "$prefix:$groupSources"
}

/**
 * Flags are appended in the order t, j, s, so a timed-out, spoofed state gives "s=[ts]" and one
 * with no flags gives "s=[]"; a missing previous location gives "p=[]".
 */
fun GroupState.formatGroupState(): String {

    val loc = location.describe()
    val prevLoc = previousLocation?.describe().orEmpty()
    val stateStuff = ""
        .plus(
            if (timedOut) {
                "t"
            } else {
                ""
            },
        )
        .plus(if (jumped) "j" else "")
        .plus(if (spoofed) "s" else "")

    return "l=[$loc],p=[$prevLoc],s=[$stateStuff]"
}

private fun AcceptanceResult.Rejection.describe(
): String {
    return when (this) {
        AcceptanceResult.Rejection.Jump -> {
            "jumped"
        }

        AcceptanceResult.Rejection.NoLocation -> {
            "no location"
        }

        AcceptanceResult.Rejection.Spoofed -> {
            "spoofed"
        }

        AcceptanceResult.Rejection.Timeout -> {
            "timed out"
        }

        is AcceptanceResult.Rejection.Diverged -> {
            val key = referenceGroupKey
            // A divergence without a reference group key is reported as plain "diverged".
            if (key == null) {
                "diverged"
            } else {
                "diverged from ${key.describe()}"
            }
        }
    }
}

private fun LocationFix.describe(
): String {
    val lat = decimalFormat.format(getLatitude().degrees)
    val lng = decimalFormat.format(getLongitude().degrees)
    val stamp = timestamp.unix.toMillis()
    // Unknown accuracy prints as "?", and 4.6 meters prints as "5".
    val acc = accuracy?.inMeters?.roundToInt()?.toString() ?: "?"
    return "$lat,$lng,$stamp,$acc"
}

private fun Map<GroupKey, AcceptanceResult.Rejection>.describe(): String {
    val groups = entries.joinToString(separator = "\n") { (groupKey, reason) ->
        "${groupKey.describe()}: ${reason.describe()}"
    }

    return groups
}

private fun Set<LocationFix.Source>.describe(): String {
    val result = this.joinToString(separator = ",") {
        it.name
    }
    return result
}

private fun GroupType.label(): String {
    return when (this) {
        GroupType.Primary -> "pri"
        GroupType.Alternative -> "alt"
        GroupType.Reference -> "ref"
    }
}


/**
 * The "Reason:" block appears only when formatWaitReason returns text; the group change line and
 * the "State:" dump are always present.
 */
fun StateUpdate.formatStateUpdate(): String {
    val buffer = StringBuilder()

    buffer.apply {
        append(formatGroupChange())
        append('\n')

        this@formatStateUpdate.selectResult
            .formatWaitReason()
            ?.let {
                append("Reason:")
                append('\n')
                append(it)
                append('\n')
            }

        append("State:")
        append('\n')

        this@formatStateUpdate.state.describeTo(this)
    }

    return buffer.toString()
}

private fun StateUpdate.formatGroupChange(
): String {
    val prev = previousSelectResult
        ?.groupKey()
        ?.describe()

    val selected = selectResult
        .groupKey()
        ?.describe()

    // A pending or absent selection is interpolated as the text "null", for example "from null to
    // pri:GPS".
    return "Selected group changed from $prev to $selected"
}

private fun LinkSelection.groupKey(
): GroupKey? {
    return when (this) {
        is LinkSelection.Select -> key
        is LinkSelection.Pending -> null
    }
}

private fun LinkSelection.formatWaitReason(
): String? {
    return when (this) {
        is LinkSelection.Select -> {
            // Selecting the primary group needs no reason; selecting any other group lists the
            // skipped groups with their rejection reasons, one per line.
            val result = if (key.type == GroupType.Primary) {
                null
            } else {
                skipped.describe()
            }
            result
        }

        is LinkSelection.Pending.AllSkipped -> {
            skipped.describe()
        }

        is LinkSelection.Pending.WaitingReference -> {
            "Waiting for reference"
        }
    }
}

fun CombinedInputState.describeTo(buffer: StringBuilder): StringBuilder {
    // Group and source entries are merged and ordered by group type; sortedBy is stable, so
    // entries of the same type keep their map order, and the buffer passed in is appended to and
    // returned.
    sequenceOf(groupStates.entries, sourceStates.entries)
        .flatten()
        .sortedBy { it.key.type }
        .joinTo(
            buffer = buffer,
            separator = "\n",
        ) { (groupKey, groupState) ->
            val a = groupKey.describe()
            val b = groupState.formatGroupState()
            "$a:$b"
        }

    buffer.append("\nrefsTimedOut=${refsTimedOut}")
    return buffer
}
