// Stand-in for the div layout library's com.yandex.div2.Div (the maker's library, not in the tree):
// one element of a layout, of one of the kinds its type visitor tells apart (names from the visitor's
// methods); no members, since the callers in the build only tell the kinds apart.
package com.yandex.div2

sealed class Div {
    class Base : Div()
    class Container : Div()
    class Grid : Div()
    class Gallery : Div()
    class Pager : Div()
    class Tabs : Div()
    class State : Div()
    class Custom : Div()
    class Indicator : Div()
    class Slider : Div()
    class Image : Div()
    class GifImage : Div()
    class Input : Div()
    class Select : Div()
    class Text : Div()
    class Video : Div()
}
