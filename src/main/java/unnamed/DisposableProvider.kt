package unnamed

/**
 * One part of a drive map (its cars, its Flutter commands, its texture's lifecycle...): bind starts
 * it and gives back what ends it.
 */
interface DisposableProvider {
    fun bind(): Cancellable
}
