package unnamed

/** An operation the user applies to a message of a chat (a reaction: ReactionsBrick); TimelineActions hands it to the chat's actions. */
interface MessageOperation
