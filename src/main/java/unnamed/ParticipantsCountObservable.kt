package unnamed

/**
 * Keeps the chat's participant count up to date (the chat info header and its participants row
 * read it through GetParticipantsCountUseCase) while the subscription is open.
 */
interface ParticipantsCountObservable {
    fun observe(): Subscription
}
