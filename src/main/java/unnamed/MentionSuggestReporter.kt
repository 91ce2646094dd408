package unnamed

/** The reports of the chat input's mention suggestions (MentionSuggestBrick); none is sent yet. */
class MentionSuggestReporter
