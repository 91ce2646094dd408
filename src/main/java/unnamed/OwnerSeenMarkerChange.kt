package unnamed

/** A change of the user's own seen marker in a chat, as reported to the chat's listeners. */
class OwnerSeenMarkerChange
