package unnamed

/**
 * One item of a chat's local timeline (a message, a removed or unsupported one, a technical
 * message or a date separator), read from the storage; it hands itself to the factory method of
 * its kind.
 */
interface LocalMessage {
    fun <T> accept(factory: MessageFactory<T>): T
}
