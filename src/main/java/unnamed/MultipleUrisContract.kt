/*
 * Base contract for pickers that return several URIs, with a helper that collects every URI an
 * Intent result carries.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContract

import android.content.Intent
import android.net.Uri

abstract class MultipleUrisContract : ActivityResultContract<String, List<Uri>>() {

    companion object {

        fun Intent.getUris(): List<Uri> {
            // The LinkedHashSet drops duplicates and keeps first-seen order. For example, data A
            // with clip items A and B gives [A, B].
            val urisSet = LinkedHashSet<Uri>()

            data?.let { urisSet.add(it) }

            val clipData = clipData
            // This returns early only when the intent carries neither data nor clipData.
            if (clipData == null && urisSet.isEmpty()) {
                return emptyList()
            }

            clipData?.let {
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    // Clip items without a URI are skipped.
                    uri?.let { urisSet.add(it) }
                }
            }

            return ArrayList(urisSet)
        }
    }
}
