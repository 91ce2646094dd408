package unnamed

/** An election's hash (user and call tag) and the voting processor's own random id. */
data class VotingParams(val hash: String, val uuid: String)
