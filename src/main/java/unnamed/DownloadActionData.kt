/*
 * Holds the inputs of a download action: source url, target fileUri, callbacks, log id, lifetime,
 * enabled flag, typed action and raw JSON. Most of these are Expressions still to be evaluated.
 */
package unnamed

import android.net.Uri

import com.yandex.div.json.expressions.Expression
import com.yandex.div2.DivActionTyped
import com.yandex.div2.DivDownloadCallbacks

import org.json.JSONObject

interface DownloadActionData {
    val downloadCallbacks: DivDownloadCallbacks?
    val logId: Expression<String>
    val lifetime: Expression<Long>
    val typedAction: DivActionTyped?
    val json: JSONObject
    /**
     * requestId is a plain String, unlike the Expression-typed fields.
     */
    val requestId: String
    val fileUri: Expression<Uri>
    val url: Expression<Uri>
    val isEnabled: Expression<Boolean>
}
