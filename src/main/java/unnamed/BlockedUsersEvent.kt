package unnamed

/** What the blocked users screen asks of its host: Close leaves the screen. */
sealed interface BlockedUsersEvent {
    data object Close : BlockedUsersEvent
}
