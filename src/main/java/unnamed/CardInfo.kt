/*
 * Holds a card's system and suffix strings, and its instances compare by identity.
 */
package unnamed

class CardInfo(
    val cardSystem: String,
    val cardSuffix: String,
)
