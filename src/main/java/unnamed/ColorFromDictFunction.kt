package unnamed

internal object ColorFromDictFunction : com.yandex.div.evaluable.function.a() {
    private val functionName: String = "getColorFromDict"

    /**
     * Only the name is set here. Evaluation comes from the base class.
     */
    public override fun f(): String {
        return this@ColorFromDictFunction.functionName
    }
}
