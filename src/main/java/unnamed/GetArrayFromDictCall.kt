package unnamed

object GetArrayFromDictCall : BaseMethodCall() {
    /**
     * Only the name is overridden; all behaviour comes from BaseMethodCall.
     */
    override val name = "getArrayFromDict"
}
