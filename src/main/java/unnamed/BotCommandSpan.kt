/*
 * Holds a command string with start and end offsets; equality, hashing and the text form all use
 * exactly these three fields.
 */
package unnamed

class BotCommandSpan(val command: String, val start: Int, val end: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BotCommandSpan) return false

        if (command != other.command) return false
        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = command.hashCode()
        // Folds the fields in with multiplier 31, so spans that compare equal also hash equally.
        result = 31 * result + start
        result = 31 * result + end
        return result
    }

    override fun toString(): String {
        return "BotCommandSpan(command=$command, start=$start, end=$end)"
    }
}
