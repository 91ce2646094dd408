// Stand-in for androidx.work (AAR, not served): the scheduler type that WorkManager's work-spec checks take (no member is called).
package androidx.work.impl

interface Scheduler
