// Stand-in for the view library's LogLevel (com.evraro.logging, the maker's library, not held): the
// level a log line is written at. Its users (unnamed/KLogBackend, KLog) name the type only, no level.
package com.evraro.logging

enum class LogLevel
