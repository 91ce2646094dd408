/*
 * A shared Json instance that skips unknown keys in the input instead of failing to decode.
 */
package unnamed

import kotlinx.serialization.json.JsonBuilder

public val Json: kotlinx.serialization.json.Json = kotlinx.serialization.json.Json(builderAction = ::configureJson)

private fun configureJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
}
