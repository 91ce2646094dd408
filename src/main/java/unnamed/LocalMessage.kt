package unnamed

/**
 * One item of a chat's local timeline (a message, a removed or unsupported one, a technical
 * message or a date separator), read from the storage; it hands itself to the factory method of
 * its kind.
 */
interface LocalMessage {
    fun <T> accept(factory: MessageFactory<T>): T

    /** The factory's answer for this item, which may be null (TimelineMessageSender). */
    fun <T : Any> transformOrNull(factory: MessageFactory<T?>): T? = accept(factory)

    /** The factory's answer for this item; a null answer throws. */
    fun <T : Any> transform(factory: MessageFactory<T?>): T = checkNotNull(accept(factory))
}
