/*
 * Holds the Context given at construction and returns it unchanged as ContextOwner's ctx property.
 */
package unnamed

import android.content.Context

public class ContextProvider: ContextOwner {
    private val context: Context

    public constructor(ctx: Context) {
        context = ctx
    }

    public override val ctx: Context
        public get() {
            return context
        }

}
