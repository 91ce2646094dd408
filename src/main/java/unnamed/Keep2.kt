package unnamed

/** The AndroidX keep annotation, under the name some files use. */
typealias Keep2 = androidx.annotation.Keep
