package unnamed

/** The event (group call settings) screen's graph, built per profile. */
interface EventComponent {
    interface Builder {
        fun build(): EventComponent
    }
}
