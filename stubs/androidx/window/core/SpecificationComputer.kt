// Stand-in for Jetpack WindowManager's androidx.window.core.SpecificationComputer (AAR, served, not yet in the build): a value
// checked against conditions; the result is the value, or none once a condition failed.
package androidx.window.core

abstract class SpecificationComputer<T : Any> {
    abstract fun compute(): T?

    abstract fun require(message: String, condition: (T) -> Boolean): SpecificationComputer<T>

    protected fun createMessage(value: Any, message: String): String = "$message value: $value"
}
