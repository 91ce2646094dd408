package unnamed

/** The flag of ExperimentName's entry: the test experiment of the chat list (experiment TestChatList). */
class TestChatListToggle(enabled: Boolean) : BaseFlag(enabled)
