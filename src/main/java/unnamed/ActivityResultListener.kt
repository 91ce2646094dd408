/*
 * Callback that receives an activity's result code and optional result Intent.
 */
package unnamed

import android.content.Intent

fun interface ActivityResultListener {
    fun onResult(resultCode: Int, data: Intent?)
}
