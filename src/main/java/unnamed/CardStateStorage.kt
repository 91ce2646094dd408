/*
 * Keeps string states per card id, one under each path plus a separate root state; the getters may
 * return null.
 */
package unnamed

import java.util.Collections

interface CardStateStorage {
    fun getState(cardId: String, path: String): String?
    fun setState(cardId: String, path: String, state: String)
    fun getRootState(cardId: String): String?
    fun setRootState(cardId: String, state: String)
}
