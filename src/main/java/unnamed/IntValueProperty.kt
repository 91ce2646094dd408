package unnamed

import androidx.compose.runtime.MutableState

interface IntValueProperty : IntSized, MutableState<Int> {
    override fun size(): Int

    /**
     * Установка int значения объекта.
     *
     * @param value устанавливаемое значение.
     */
    fun setRaw(value: Int)

    /**
     * Reading value calls size() and writing it calls setRaw.
     */
    override var value: Int
        get() = size()
        set(value) {
            setRaw(value)
        }
}
