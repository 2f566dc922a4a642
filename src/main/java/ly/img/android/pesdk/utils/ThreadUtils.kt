/*
 * Main-thread detection, posting to the main looper, blocking calls into it, and coalescing
 * background tasks on a shared cached thread pool. ReplaceThreadRunnable keeps a running flag and
 * a pending flag under its own monitor, so invokes made during a run collapse into one follow-up
 * run on the same worker.
 */
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/** Main-thread checks and hand-offs, and named single-run workers. */
object ThreadUtils {
    /**
     * Lazy, so the Handler is created on first use.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A cached pool creates threads as needed and reuses idle ones, so separate runnables may run
     * in parallel with each other.
     */
    private val workers = Executors.newCachedThreadPool()

    interface MainThreadRunnable : Runnable

    /**
     * A worker task: invoking it while it runs schedules one more run afterwards, so the last
     * request is always served and runs never overlap.
     */
    abstract class ReplaceThreadRunnable(val name: String) : Runnable {
        private var running = false
        private var again = false

        abstract override fun run()

        @Synchronized
        operator fun invoke() {
            // Any number of invokes during a run set the same flag. Three calls while running
            // yield exactly one more run.
            if (running) {
                again = true
                return
            }
            running = true
            workers.execute {
                // Pool threads are reused, so the name stays on the thread until another task
                // renames it.
                Thread.currentThread().name = name
                var stop = false
                while (true) {
                    try {
                        run()
                    } finally {
                        // Trace: if again is set, running stays true, again is cleared and the
                        // loop runs once more. If again is not set, running becomes false and stop
                        // ends the loop. Doing this under the monitor keeps invoke from slipping
                        // in between the check and the reset.
                        synchronized(this) {
                            if (!again) running = false
                            again = false
                            stop = !running
                        }
                    }
                    if (stop) break
                }
            }
        }
    }

    @JvmStatic
    fun thisIsUiThread() = Looper.getMainLooper().thread === Thread.currentThread()

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs immediately. Elsewhere it is queued and this
        // returns at once.
        if (thisIsUiThread()) runnable.run() else mainHandler.post(runnable)
    }

    /** Runs [block] on the main thread and waits for its result. */
    @JvmStatic
    fun <T> syncWithMainThread(block: () -> T): T {
        // Running directly avoids blocking the main thread on a task that only the main thread
        // could run.
        if (thisIsUiThread()) return block()
        val task = FutureTask(Callable { block() })
        mainHandler.post(task)
        // Blocks until the main thread has run the block. An exception from the block is rethrown
        // wrapped in ExecutionException.
        return task.get()
    }
}
