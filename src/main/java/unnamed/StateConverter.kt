package unnamed

class StateConverter private constructor() {

    companion object {
        fun convert(rect: MutableRect): Rect {
            // Builds a Rect from the four edges of the mutable rect.
            return Rect(rect.left, rect.top, rect.right, rect.bottom)
        }
    }
}
