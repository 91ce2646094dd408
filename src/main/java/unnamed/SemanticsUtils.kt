/*
 * Sets a node's accessibility text from label, description, value and postfix, and marks the node
 * clickable or disabled.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

fun SemanticsPropertyReceiver.applyContentDescription(
    value: String,
    label: String? = null,
    description: String? = null,
    postfixDescription: String? = null,
    enabled: Boolean = true,
) {
    // Null or empty parts are skipped and each part that is present ends with ". "; e.g. label
    // "Name" and value "Bob" give "Name. Bob. ".
    val labelText = buildString {
        if (!label.isNullOrEmpty()) append("$label. ")
        if (!description.isNullOrEmpty()) append("$description. ")
        append(if (value.isEmpty()) "" else "$value. ")
        if (!postfixDescription.isNullOrEmpty()) append("$postfixDescription. ")
    }
    text = AnnotatedString(labelText)

    if (enabled) {
        onClick { false }
    } else {
        disabled()
    }
}
