// Stand-in for Play Core's in-app update callback: the binder the service answers to (its proxy
// sends it as a binder; nothing calls a member of it).
package unnamed

interface AppUpdateCallback
