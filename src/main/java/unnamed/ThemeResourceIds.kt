/*
 * Implements Yz with constants: every method returns one fixed field, from Dimens for d, n and k
 * and from AX3 for all others, so each call gives the same value and nothing is computed or
 * stored.
 */
package unnamed

class ThemeResourceIds : Yz {
    override fun w() = AX3.a
    override fun o() = AX3.r
    override fun s() = AX3.d
    override fun v() = AX3.f
    override fun l() = AX3.g
    override fun h() = AX3.h
    override fun x() = AX3.i
    override fun g() = AX3.j
    override fun r() = AX3.q
    override fun t() = AX3.y
    override fun j() = AX3.z
    override fun m() = AX3.E
    override fun c() = AX3.Z
    override fun d() = Dimens.w
    override fun e() = AX3.Y
    override fun p() = AX3.R
    override fun f() = AX3.b0
    override fun q() = AX3.W
    override fun a() = AX3.d0
    override fun i() = AX3.e
    override fun b() = AX3.b
    override fun u() = AX3.t
    override fun n() = Dimens.H0
    override fun k() = Dimens.c
}
