package unnamed

/** The contact search screen's graph, built per profile. */
interface ContactSearchComponent {
    interface Builder {
        fun build(): ContactSearchComponent
    }
}
