/*
 * Reads a LocationFix's meta as a LabeledTag and exposes that tag's label. Any other meta type
 * gives null.
 */
package unnamed

val LocationFix.inputSource: String?
    get() = outputMeta?.label

val LocationFix.outputMeta: LabeledTag?
    get() = meta as? LabeledTag
