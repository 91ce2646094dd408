// Stand-in for androidx.sqlite.db.SupportSQLiteQuery (androidx.sqlite, an AAR, not served): the query
// type Room's query(query, signal) takes; its callers call none of its members.
package androidx.sqlite.db

interface SupportSQLiteQuery
