package NYT.platform.utils

/** Message option: the default YT field flags of the annotated proto message. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class DefaultFieldFlagsOption(val value: EWrapperFieldFlag.Enum)
