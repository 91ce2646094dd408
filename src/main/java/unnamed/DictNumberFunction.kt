package unnamed

object DictNumberFunction : FunctionBase() {

    /**
     * Only the name is overridden here; everything else comes from FunctionBase.
     */
    override val name: String = "getDictNumber"
}
