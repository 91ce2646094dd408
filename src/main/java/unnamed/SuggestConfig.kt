package unnamed

/**
 * When the chat input asks for text suggestions (TextSuggestInput): the input's words, joined by
 * single spaces, count only from [wordsCount] characters on, and the query is their last
 * [symbolsCount] characters.
 */
class SuggestConfig(val wordsCount: Int = 1, val symbolsCount: Int = 50)
