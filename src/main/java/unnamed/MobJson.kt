package unnamed

import kotlinx.serialization.json.Json

/**
 * The Mob SDK's JSON format, for what it stores and what it reads from pushes: unknown keys are
 * skipped, so newer payloads still decode.
 */
val json: Json = Json {
    ignoreUnknownKeys = true
}
