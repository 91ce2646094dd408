/*
 * Contract for suspending card lookups that return JSON; card metadata may be absent.
 */
package unnamed

import org.json.JSONObject

interface CardDetailsProvider {

    suspend fun fetchCardInfo(cardInfo: CardInfo): JSONObject

    suspend fun fetchCardMeta(cardInfo: CardInfo): JSONObject?
}
