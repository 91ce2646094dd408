/*
 * Implements the four EX0 methods, each returning context.h for a different MV3 value; note a maps
 * to e, b to d, c to b and d to c.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface

public class TypefaceProvider2(private val context: Context) : EX0 {
    override fun a(): Typeface = context.h(MV3.e)

    override fun b(): Typeface = context.h(MV3.d)

    override fun c(): Typeface = context.h(MV3.b)

    override fun d(): Typeface = context.h(MV3.c)

    companion object
}
