/*
 * Pairs a templates JSON object with a cards JSON object.
 */
package unnamed

import org.json.JSONObject

class TemplateCardPair(val templates: JSONObject, val cards: JSONObject)
