// Stand-ins for small entities of the div layout library (com.yandex.div2, the maker's library, not
// in the tree): actions, input masks, filters and extensions whose parsers are in the build, with
// the properties those parsers read and write.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression
import android.net.Uri
import org.json.JSONObject

class DivActionHideTooltip(val id: Expression<String>)
class DivActionClearFocus
class DivPhoneInputMask(val rawTextVariable: String)
class DivInputFilterRegex(val pattern: Expression<String>)
class DivExtension(val id: String, val params: JSONObject?)
class DivActionAnimatorStop(val animatorId: String)
class DivActionShowTooltip(val id: Expression<String>, val multiple: Expression<Boolean>?)

/** An action of a layout with its type's own properties: the kinds its handlers in the build tell apart. */
abstract class DivActionTyped {
    class Download(val value: DivActionDownload) : DivActionTyped()
    class ShowTooltip(val value: DivActionShowTooltip) : DivActionTyped()
    class SetState(val value: DivActionSetState) : DivActionTyped()
}

/** A set_state action's properties: the state's path and whether the switch is temporary. */
class DivActionSetState(val stateId: Expression<String>, val temporary: Expression<Boolean>)

/** A download action's own properties (a type only here: the callers in the build pass it on). */
class DivActionDownload

/** The actions run when a download ends (a type only here: the callers in the build pass it on). */
class DivDownloadCallbacks

/**
 * An action of a layout element: its id for logs and the URL it opens (the host handles the URL), or
 * a typed action (run in its scope, with the callbacks of a download).
 */
class DivAction(
    val logId: String,
    val url: Expression<Uri>?,
    val scopeId: String? = null,
    val typed: DivActionTyped? = null,
    val downloadCallbacks: DivDownloadCallbacks? = null,
)
