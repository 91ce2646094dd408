// Stand-in for WorkManager's androidx.work.Data (AAR, not served): the type its callers name.
package androidx.work

class Data
