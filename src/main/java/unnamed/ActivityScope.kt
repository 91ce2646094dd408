package unnamed

import javax.inject.Scope

/** One instance per messenger activity graph. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
