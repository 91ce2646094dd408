package unnamed

/**
 * The end of a payment's challenge, as the select screen's view model is told of it (the flow
 * PaymentUseCaseFactory hands to SelectMethodViewModel). No file of the first commit emits or reads
 * one, so it carries nothing.
 */
interface FinishChallengeEvent
