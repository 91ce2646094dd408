package unnamed

/** A chat's text suggest, on: its bounds as the backend config gives them (GetTextSuggestConfigUseCase). */
data class TextSuggestConfig(val min: Int, val max: Int)
