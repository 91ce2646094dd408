// Stand-in for the app framework's base root class that AppRoot extends (the framework is not in the first commit).
package base

abstract class BaseRoot
