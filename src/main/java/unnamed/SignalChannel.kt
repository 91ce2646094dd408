/*
 * Declares a Closeable channel contract with callback registration, payload delivery to a given
 * callback, integer-keyed marks, flush and close.
 */
package unnamed

import java.io.Closeable

/**
 * Канал сигналов с регистрацией обработчиков.
 */
public interface SignalChannel : Closeable {

    /**
     * Зарегистрировать обработчик сигналов.
     */
    public fun registerCallback(callback: SignalCallback)

    public fun <T> notifyWithPayload(callback: PayloadCallback<T>, newPayload: T?)

    public fun setMark(id: Int, mark: Any?)

    public fun flush()

    public override fun close()

}
