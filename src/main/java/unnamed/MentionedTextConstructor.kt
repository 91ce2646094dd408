package unnamed

/** Builds a preview's text with its mentions (MessagePreviewFormatter's third part; no member is called in the tree). */
interface MentionedTextConstructor
