package unnamed

/** A screen's graph, built per profile. */
interface ChatSettingsComponent {
    interface Builder {
        fun build(): ChatSettingsComponent
    }
}
