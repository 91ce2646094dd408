package unnamed

/** Runs a script in the mini-app's page. */
fun interface JsExecutor {
    fun execute(script: String)
}
