package unnamed

/**
 * One option of a poll row: its text, whether the user voted for it, its vote count (0 until the
 * user has voted) and whether it is checked on screen (PollOptionsAdapter's selection).
 */
class PollOptionItem(
    val text: String,
    val isVoted: Boolean,
    val votes: Int,
    var isSelected: Boolean
)
