package unnamed

import com.yandex.div.json.ParsingException
import org.json.JSONObject

/**
 * The templates that the layouts of one screen refer to, and where parsing errors go (written from
 * its callers: the view models create it with an error callback, the load use cases fill it with the
 * templates of a loaded card before the card is parsed).
 */
class DivParsingEnvironment(private val logger: (Exception) -> Unit) {

    private val templates = mutableMapOf<String, JSONObject>()

    /** Adds each named template; an entry that is not an object is reported and skipped. */
    fun parseTemplates(json: JSONObject) {
        for (name in json.keys()) {
            val template = json.optJSONObject(name)
            if (template == null) {
                logger(ParsingException("Template '$name' is not an object"))
            } else {
                templates[name] = template
            }
        }
    }
}
