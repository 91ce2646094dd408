package com.yandex.passport.sloth.command

import org.json.JSONObject

/**
 * What a command answers the page with when it succeeds: a JSON object.
 */
interface CommandResult {
    val json: JSONObject
}

/** The command is done; the page gets an empty object. */
object Completed : CommandResult {
    override val json: JSONObject get() = JSONObject()
}

/** The SDK has no properties to answer from; the page gets an empty object. */
object MissingPropertiesResult : CommandResult {
    override val json: JSONObject get() = JSONObject()
}

/** An object the performer fills. */
class JSONObjectResult(build: JSONObject.() -> Unit) : CommandResult {
    override val json: JSONObject = JSONObject().apply(build)
}

/** An object of the given params; those without a value are left out. */
fun commandOfParams(vararg params: Pair<String, Any?>): CommandResult = JSONObjectResult {
    params.forEach { (name, value) -> if (value != null) put(name, value) }
}

/**
 * Why a command failed.
 */
sealed class CommandError(val message: String) {
    object Unknown : CommandError("unknown error")
    object MissingUrl : CommandError("missing url")
    class MissingParameter(val name: String) : CommandError("missing parameter $name")

    override fun toString(): String = message
}
