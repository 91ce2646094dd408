package unnamed

/** Marks an input source that no processor uses (it has no Active priority). */
object NotUsed
