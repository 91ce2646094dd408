package unnamed

/** What the timeline screen gives each of its rows (the adapter hands it to every holder it makes). */
class ChatTimelineViewHolderDependencies(
    val chatHolder: ChatHolder,
    val actionRights: MessageActionRights,
    val swipeSettings: SwipeSettings,
    val messageActionsListener: MessageActionsListener,
)
