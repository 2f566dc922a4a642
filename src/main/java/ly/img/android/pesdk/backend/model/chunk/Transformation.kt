/*
 * Provides pooled or permanent Matrix objects, a pivot-scale-rotate-move setter and an evaluator
 * that animates between matrices.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.animation.TypeEvaluator
import android.graphics.Matrix

/** A Matrix taken from a pool; [recycle] hands it back unless it is permanent. */
class Transformation private constructor(private val permanent: Boolean) : Matrix() {

    /**
     * Scales by [scale], rotates by [rotation] degrees (mirrored if [flip]) around [source] and
     * moves [source] onto [destination].
     */
    fun setTo(scale: Float, rotation: Float, flip: Boolean, source: FloatArray?, destination: FloatArray?) {
        // Starts from identity so earlier contents don't build up; the post calls below then apply
        // in order.
        reset()
        if (source != null) postTranslate(-source[0], -source[1])
        postRotate(rotation)
        // Flip negates only x, after the rotation. With source (10, 10), scale 2, no rotation and
        // no destination, the point (11, 10) maps to (2, 0).
        postScale(if (flip) -scale else scale, scale)
        if (destination != null) postTranslate(destination[0], destination[1])
    }

    fun recycle() {
        if (!permanent) synchronized(pool) { if (pool.size < 100) pool.add(this) }
    }

    companion object {
        private val pool = ArrayList<Transformation>()

        @JvmStatic
        fun obtain(): Transformation = synchronized(pool) { pool.removeLastOrNull() }?.apply { reset() } ?: Transformation(false)

        @JvmStatic
        fun obtain(source: Transformation?): Transformation = obtain().apply { if (source != null) set(source) }

        @JvmStatic
        fun permanent() = Transformation(true)

        /** Interpolates the nine matrix values linearly. */
        @JvmField
        val EVALUATOR = TypeEvaluator<Transformation> { fraction, start, end ->
            val a = FloatArray(9).also { start.getValues(it) }
            val b = FloatArray(9).also { end.getValues(it) }
            // Interpolates entries, not angles, so halfway from 0° to 90° gives a 45° turn scaled
            // by about 0.71.
            for (i in 0 until 9) a[i] += (b[i] - a[i]) * fraction
            // Returns a fresh pooled matrix on each call, which the caller should recycle.
            obtain().apply { setValues(a) }
        }
    }
}
