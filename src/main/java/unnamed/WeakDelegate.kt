package unnamed

import java.lang.ref.WeakReference

/**
 * WeakDelegate - это класс делегата свойства, который позволяет хранить слабую ссылку на объект.
 */
internal class WeakDelegate<T : Any?>(init: T?) : PropertyDelegate<Any?, T?> {

    /**
     * Null is kept as no reference at all, so getValue returns null both when unset and after the
     * referent is collected.
     */
    private var reference = init?.let { WeakReference(it) }

    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T? {
        return reference?.get()
    }

    /**
     * Устанавливает значение свойства.
     */
    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }

}
