// Stand-in for androidx.work (AAR, served, not yet in the build): the scheduler type that WorkManager's work-spec checks take (no member is called).
package androidx.work.impl

interface Scheduler
