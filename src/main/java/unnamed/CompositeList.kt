package unnamed

/**
 * The Any bound keeps elements non-null.
 */
interface CompositeList<E : Any>:
    Ql0,
    ChannelReceiver<E>
