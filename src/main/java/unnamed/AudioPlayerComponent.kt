package unnamed

/** The audio player's graph, built per profile. */
interface AudioPlayerComponent {
    interface Builder {
        fun build(): AudioPlayerComponent
    }
}
