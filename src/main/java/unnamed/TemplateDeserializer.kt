package unnamed

import org.json.JSONObject

/**
 * Reads a template from JSON; a template that extends another ([parent]) takes the parent's
 * properties that its own JSON leaves out (written from the template parsers).
 */
interface TemplateDeserializer<T> {
    fun resolve(context: ParsingContext, parent: T?, data: JSONObject): T
}
