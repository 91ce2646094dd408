package unnamed

/** A screen's graph, built per profile. */
interface ChatInfoComponent {
    interface Builder {
        fun build(): ChatInfoComponent
    }
}
