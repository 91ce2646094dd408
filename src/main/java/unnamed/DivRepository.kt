package unnamed

import org.json.JSONObject

/** The server that sends the screens' layouts: asked with a card's parameters, answers its templates and card. */
interface DivRepository {
    suspend fun load(params: JSONObject): JSONObject
}
