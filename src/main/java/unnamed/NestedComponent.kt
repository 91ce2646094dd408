package unnamed

/** A graph nested in the messenger activity's; MessengerComponent exposes its builder, no caller builds it yet. */
interface NestedComponent {
    interface Builder {
        fun build(): NestedComponent
    }
}
