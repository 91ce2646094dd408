/*
 * Abstract config source: apply runs a receiver block on this builder, and subclasses supply
 * count, ids and per-namespace values.
 */
package unnamed

internal abstract class ConfigBuilder {
    open infix fun apply(block: ConfigBuilder.() -> Unit) {
        block()
    }

    abstract val count: Int

    abstract fun getValue(namespace: Int): Long

    abstract val ids: List<Int>
}
