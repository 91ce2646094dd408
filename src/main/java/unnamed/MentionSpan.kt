package unnamed

/** A mention in the chat input: the span over the mentioned user's name, with the user's [guid]. */
open class MentionSpan(val guid: String)
