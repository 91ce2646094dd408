package unnamed

/** What ModelLanguageEncoder encodes (`modelLanguage`); no caller reads a member of it. */
interface ModelLanguageEntry
