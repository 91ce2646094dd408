package com.yandex.xplat.xflags

/** One set of flags the server sent: each flag's name and value (as the reply's strings) and its experiment boxes. */
class FlagsConfiguration(val values: Map<String, String>, val expBoxes: String)
