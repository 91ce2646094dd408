// Stand-in for WorkManager's androidx.work.Data (AAR, served, not yet in the build): the type its callers name.
package androidx.work

class Data
