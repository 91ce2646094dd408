package unnamed

/** A handle whose close() ends what it stands for: the same thing as Subscription, under the other name some files use. */
typealias Disposable = Subscription
