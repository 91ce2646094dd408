package unnamed

import com.yandex.messaging.core.db.MessagingDatabase

/**
 * [SignalChannel] over one database transaction (opened when made): [flush] marks it successful and tells the
 * registered callbacks and the payloads' callbacks; [close] ends it (committed once flushed, else rolled back).
 * A mark goes into the transaction's changes under its id, for the database's listeners.
 */
class TransactionSignalChannel(database: MessagingDatabase) : SignalChannel {

    private val transaction = database.newTransaction()
    private val callbacks = ArrayList<SignalCallback>()
    private val payloads = ArrayList<() -> Unit>()

    override fun registerCallback(callback: SignalCallback) {
        callbacks += callback
    }

    override fun <T> notifyWithPayload(callback: PayloadCallback<T>, newPayload: T?) {
        payloads += { callback.onPayload(newPayload) }
    }

    override fun setMark(id: Int, mark: Any?) {
        (transaction as? DatabaseTransaction)?.changes()?.put(id, mark)
    }

    override fun flush() {
        transaction.setSuccessful()
        callbacks.forEach { it.onSignal() }
        payloads.forEach { it() }
        payloads.clear()
    }

    override fun close() = transaction.close()
}
