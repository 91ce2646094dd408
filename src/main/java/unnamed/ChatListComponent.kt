package unnamed

/** A screen's graph, built per profile. */
interface ChatListComponent {
    interface Builder {
        fun build(): ChatListComponent
    }
}
