package unnamed

/** A screen's graph, built per profile. */
interface ComposerComponent {
    interface Builder {
        fun build(): ComposerComponent
    }
}
