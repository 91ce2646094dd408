/*
 * Formats byte counts as localized text made of a number and a unit, and builds the used-of-total
 * storage text from two such sizes.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.yx360.profile.ui.utils.ByteUnit
import kotlin.math.log10
import kotlin.math.pow
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun getUsedSpaceText(
    usedCapacity: Long,
    fullCapacity: Long,
): String =
    stringResource(
        Res.string.profile_storage_used_capacity,
        usedCapacity.getHumanSize(),
        fullCapacity.getHumanSize(),
    )

@Composable
fun Long.getHumanSize(): String {
    // digitGroups is the base-1024 logarithm. For example, 1536 gives about 1.06, which truncates
    // to group 1, and 1536 / 1024 = 1.5 with the KB unit. For zero or negative counts the
    // logarithm is not finite, so the next two lines force group 0 and size 0.
    val digitGroups = log10(toDouble()) / log10(1024.0)
    val fixedGroup = if (this <= 0.0) 0 else digitGroups.toInt()
    val fixedSize = if (this <= 0.0) 0.0 else this / 1024.0.pow(fixedGroup)

    val unit = when (fixedGroup) {
        // Only the bytes unit is pluralized, using the integer count. Any group matching none of
        // the listed levels gets the TB string.
        ByteUnit.BYTES.level -> pluralStringResource(Res.plurals.profile_storage_bytes, fixedSize.toInt(), fixedSize.toInt())
        ByteUnit.KB.level -> stringResource(Res.string.profile_storage_kb)
        ByteUnit.MB.level -> stringResource(Res.string.profile_storage_mb)
        ByteUnit.GB.level -> stringResource(Res.string.profile_storage_gb)
        else -> stringResource(Res.string.profile_storage_tb)
    }

    // Number and unit are joined by a non-breaking space
    return "${SizeFormatter.toLocalizedString(fixedSize)}\u00a0$unit"
        .replace(oldChar = '.', newChar = ',')
}
