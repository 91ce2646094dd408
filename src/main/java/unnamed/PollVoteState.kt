package unnamed

/** A poll's row: whether the user has voted in the bound poll (the poll rows implement it). */
interface PollVoteState {
    val isVoted: Boolean
}
