package unnamed

import java.util.concurrent.Executor

/** Runs each task at once on the thread that hands it over (the GNSS callbacks' executor). */
enum class ImmediateExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
