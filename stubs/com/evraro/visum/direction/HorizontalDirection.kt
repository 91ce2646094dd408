// Stand-in for the visum layout DSL's HorizontalDirection (the maker's UI library, not held).
package com.evraro.visum.direction

enum class HorizontalDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
}
