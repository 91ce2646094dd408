package unnamed

import androidx.compose.ui.semantics.d0
import androidx.compose.ui.semantics.k
import androidx.compose.ui.semantics.x
import androidx.compose.ui.text.AnnotatedString

fun SemanticsReceiver.applyContentDescription(
    value: String,
    label: String? = null,
    description: String? = null,
    postfixDescription: String? = null,
    enabled: Boolean = true,
) {
    // Parts go in the order label, description, value, postfix, and each non-empty part ends in ".
    // ". For example, label "Name" and value "Bob" give "Name. Bob. ".
    val labelText = buildString {
        if (!label.isNullOrEmpty()) append("$label. ")
        if (!description.isNullOrEmpty()) append("$description. ")
        append(if (value.isEmpty()) "" else "$value. ")
        if (!postfixDescription.isNullOrEmpty()) append("$postfixDescription. ")
    }
    d0(AnnotatedString(labelText))

    if (enabled) {
        x { false }
    } else {
        k()
    }
}
