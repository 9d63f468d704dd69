// Stand-in for androidx.core's ContextCompat, an AAR here.
package androidx.core.content

import android.content.Context

object ContextCompat {
    /**
     * Always calls Context.getColor; the real one falls back below API 23.
     */
    fun getColor(context: Context, id: Int) = context.getColor(id)
}
