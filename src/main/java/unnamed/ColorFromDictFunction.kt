/*
 * Registers the dictionary color function under the name getColorFromDict, and all evaluation is
 * inherited from DictColorFunction.
 */
package unnamed

internal object ColorFromDictFunction : com.yandex.div.evaluable.function.DictColorFunction() {
    private val functionName: String = "getColorFromDict"

    public override val name: String
        get() = this@ColorFromDictFunction.functionName
}
