// Stand-in for the RTM library's EventValueType (the maker's library, not in the tree): the type of an event's value.
package com.yandex.browser.rtm

enum class EventValueType { INTEGER, FLOAT, STRING }
