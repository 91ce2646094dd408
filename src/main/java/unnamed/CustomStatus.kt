/*
 * Value type pairing a status emoji with its text. Equality, hash and string form all use both
 * fields.
 */
package unnamed

class CustomStatus(val emoji: String, val text: String) {
    override fun equals(other: Any?) = this === other ||
            other is CustomStatus &&
            emoji == other.emoji &&
            text == other.text

    override fun hashCode(): Int {
        var result = emoji.hashCode()
        // Uses the usual 31 multiplier, so CustomStatus("a","b") and CustomStatus("b","a") usually
        // hash differently.
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomStatus(emoji=$emoji, text=$text)"
    }
}
