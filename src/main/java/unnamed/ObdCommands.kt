/*
 * Builds AT and OBD-II mode 01 command strings wrapped as ObdCommand values; plain commands ignore
 * their responses, while speed is parsed as a number.
 */
package unnamed

object ObdCommands {
    fun echo(on: Boolean): ObdCommand<Unit> = command(if (on) "AT E1" else "AT E0")
    fun linefeed(on: Boolean): ObdCommand<Unit> = command(if (on) "AT L1" else "AT L0")
    fun reset(): ObdCommand<Unit> = command("AT Z")
    fun setProtocol(value: String): ObdCommand<Unit> = command("AT SP $value")
    /**
     * The value is masked to its low byte and sent as unpadded lowercase hex, so 300 becomes 2c.
     */
    fun setTimeout(value: Int): ObdCommand<Unit> = command("AT ST ${Integer.toHexString(value and 0xFF)}")

    /** The standard OBD check at initialization: the supported PIDs 01-20. */
    fun primaryCommand(): ObdCommand<Unit> = command("0100")
    /** Vehicle speed (PID 0D), km/h. */
    fun speed(): ObdCommand<Double> = ObdFlows.numeric("010D", NumericFormula(0.0, listOf(1.0)), true)
    fun secondaryCommand(): ObdCommand<Double> = speed()

    fun command(command: String): ObdCommand<Unit> = ObdCommand(command, IgnoreResponseHandler)
}
