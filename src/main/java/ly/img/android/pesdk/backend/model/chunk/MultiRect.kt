/*
 * Hands out RectFs from a shared pool of up to 100, or permanent ones that recycle ignores.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.RectF

/** A RectF taken from a pool; [recycle] hands it back unless it is permanent. */
class MultiRect private constructor(private val permanent: Boolean) : RectF() {

    fun recycle() {
        // Once 100 are pooled, further rects are dropped; don't use a rect after recycling it.
        if (!permanent) synchronized(pool) { if (pool.size < 100) pool.add(this) }
    }

    companion object {
        private val pool = ArrayList<MultiRect>()

        @JvmStatic
        fun obtain(): MultiRect = synchronized(pool) { pool.removeLastOrNull() }?.apply { setEmpty() } ?: MultiRect(false)

        @JvmStatic
        fun permanent(left: Float, top: Float, right: Float, bottom: Float) =
            MultiRect(true).apply { set(left, top, right, bottom) }

        /**
         * The largest rect of [aspect] (width / height) times [scale] that fits into
         * [viewWidth] x [viewHeight], centred in it; an aspect of 0 or less takes the whole area.
         */
        @JvmStatic
        fun generateCenteredRect(aspect: Double, scale: Double, viewWidth: Double, viewHeight: Double): MultiRect {
            var width = viewWidth
            var height = viewHeight
            if (aspect > 0) {
                // The tighter side limits the size. Aspect 1 in a 200x100 view gives 100x100; at
                // scale 0.5 that becomes 50x50 at (75, 25, 125, 75).
                if (viewWidth / viewHeight > aspect) width = viewHeight * aspect else height = viewWidth / aspect
            }
            width *= scale
            height *= scale
            val left = (viewWidth - width) / 2.0
            val top = (viewHeight - height) / 2.0
            // The rect comes from the pool, so callers should recycle it.
            return obtain().apply { set(left.toFloat(), top.toFloat(), (left + width).toFloat(), (top + height).toFloat()) }
        }
    }
}
