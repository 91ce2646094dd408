package unnamed

/**
 * A text's span subscription (SpannableMessageObservable.subscribe): it keeps the text's mention
 * spans showing the users' current names until it is closed.
 */
interface SpanSubscription : Subscription {
    fun removeSpan(span: Any)

    fun addMention(start: Int, end: Int, guid: String)
}
