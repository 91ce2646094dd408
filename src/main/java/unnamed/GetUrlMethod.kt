package unnamed

/**
 * Function registered under the name "getUrl".
 */
public object GetUrlMethod : DictUrlFunction() {
    /**
     * Marked optional. The name must stay "getUrl", the name it is registered under.
     */
    override val isOptional: Boolean = true
    override val name: String = "getUrl"
}
