/*
 * Pools up to 100 Rects behind one lock. obtain clears or fills a reused rect, and recycle drops
 * rects beyond the cap.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect

/** A pool of Rect objects. */
object RectRecycler {
    private val pool = ArrayList<Rect>()

    @JvmStatic
    fun obtain(): Rect = synchronized(pool) { pool.removeLastOrNull() }?.apply { setEmpty() } ?: Rect()

    @JvmStatic
    fun obtain(left: Int, top: Int, right: Int, bottom: Int): Rect = obtain().apply { set(left, top, right, bottom) }

    @JvmStatic
    fun recycle(rect: Rect) {
        synchronized(pool) { if (pool.size < 100) pool.add(rect) }
    }
}
