/*
 * Small View helpers: dp-to-pixel conversion and a click listener debounced by elapsed time.
 */
package wix.com.mediamanager.commons.extensions

import android.os.SystemClock
import android.view.View
import android.widget.ImageView

fun View.dip(value: Int): Int = dip(value.toFloat())

/**
 * Truncates toward zero: 10 dp at density 1.5 gives 15, and 1 dp at 0.75 gives 0.
 */
fun View.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.setBackgroundResource(resId: Int) = setBackgroundResource(resId)

fun ImageView.setImageResource(resId: Int) = setImageResource(resId)

fun View.setBackgroundColor(color: Int) = setBackgroundColor(color)

private const val SAFE_CLICK_INTERVAL_MS = 1000L

/**
 * A click listener that ignores a click coming within SAFE_CLICK_INTERVAL_MS of the last one it
 * handled, so a double tap does not capture or finish twice.
 */
fun View.setSafeClickListener(onSafeClick: () -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        // An ignored click does not move lastClickTime: for clicks at 0, 600 and 1100 ms, the
        // second is dropped and the third passes.
        if (last != null && now - last < SAFE_CLICK_INTERVAL_MS) return@setOnClickListener
        lastClickTime = now
        onSafeClick()
    }
}
