/*
 * Keeps an ordered list of composition parts, each wrapping one video source with its own trim,
 * and maps times on the joined timeline to those parts. The list is a settings value guarded by a
 * fair read/write lock. Outside readers pair acquirePartListReadLock with releasePartListReadLock,
 * and each part reads its neighbour links under the same lock through its back-reference to these
 * settings. onCreate seeds the list from the load state's source and attaches the settings to
 * every part. onSourceInfoAvailable later rebuilds the list or repairs the first part's trim. Any
 * trim change on a part pushes a new duration to the video state, resets the trim settings to the
 * full range and dispatches events.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

import ly.img.android.Feature
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.CompositionPartUpdateListener
import ly.img.android.pesdk.backend.model.VideoPart
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.kotlin_extension.weak
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.WeakCallSet
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.floorMod

open class VideoCompositionSettings(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Set by onSourceChanged and cleared at the end of onSourceInfoAvailable, but only when the
     * load state has a source; with no source the flag stays set.
     */
    private var sourceChanged: Boolean = false

    /**
     * Resolved lazily, so the state model is looked up on first use rather than during
     * construction.
     */
    private val videoState: VideoState by lazy { getStateModel(VideoState::class.java) }


    private val trimSettings: TrimSettings by lazy { getStateModel(TrimSettings::class.java) }

    /**
     * This list stores all the parts that the composition should contain.
     *
     * Any access should be guarded by [videoLock].
     */
    private var videosValue: DataSourceArrayList<CompositionPart> by value(
        DataSourceArrayList<CompositionPart>(true),
        RevertStrategy.NONE,
        true
    )

    // Fair read/write lock guarding the part list.
    private val videoLock = ReentrantReadWriteLock(true)


    /**
     * Returns the list of the video parts, in the order of the composition.
     *
     * To keep the list stable while reading it, use [acquirePartListReadLock].
     *
     * @see getPart
     * @see internalGetIndex
     */
    val videos: List<CompositionPart>
        get() = videosValue

    /**
     * Returns the index of the part playing at the given time, shifted by offset, or -1. The
     * window is the trim range, or 0 to the full duration when ignoreTrim is set or the trim end
     * is negative. Example: parts of 10, 20 and 30 ns with no trim give starts 0, 10 and 30. Time
     * 25 selects index 1; with offset 1 that becomes index 2. With loop and offset 2 it becomes
     * floorMod(3, 3) = 0.
     */
    private fun internalGetIndex(
        atTimeInNano: Long,
        offset: Int,
        loop: Boolean,
        ignoreTrim: Boolean
    ): Int {
        // The read lock is reentrant, so nesting inside getPart's hold works.
        videoLock.readLock().withLock {
            val startInNano = if (ignoreTrim) 0L else trimSettings.startTimeInNanoseconds
            val endInNano = if (!ignoreTrim && trimSettings.endTimeInNanoseconds >= 0) {
                trimSettings.endTimeInNanoseconds
            } else {
                durationInNano
            }

            val time: Long = if (loop) {
                // butMin(1) keeps the modulus at least 1 when the window is empty. Example: window
                // 10..40 and time 75 give (65 % 30) + 10 = 15.
                val rotateSize = (endInNano - startInNano).butMin(1)
                ((atTimeInNano - startInNano) % rotateSize) + startInNano
            } else {
                // Both window ends are inclusive; without looping, any time outside the window
                // yields -1.
                if (startInNano <= atTimeInNano && atTimeInNano <= endInNano) {
                    atTimeInNano
                } else {
                    return -1
                }
            }

            var bufferFirst = -1
            var bufferLast = -1
            var start = 0L
            var targetIndex = -1
            val endIndex = videos.size - 1

            for (index in 0..endIndex) {
                val videoPart = videos[index]

                // bufferFirst is the first part that ends at or after the window start.
                if (videoPart.globalEndInNano >= startInNano && bufferFirst == -1) {
                    bufferFirst = index
                }

                // bufferLast is the last part that starts at or before the window end, using the
                // running start accumulated below.
                if (start <= endInNano) {
                    bufferLast = index
                }

                // Because the loop keeps going, the last part starting at or before the time wins.
                if (start <= time) {
                    targetIndex = index
                }

                start += videoPart.trimDurationInNano
            }

            // Reached when the list is empty or no part starts at or before the time.
            if (targetIndex < 0) {
                return -1
            }

            val realIndex = if (loop) {
                // While looping, the offset wraps inside bufferFirst..bufferLast instead of
                // running off either end.
                floorMod(targetIndex + offset - bufferFirst, (bufferLast - bufferFirst + 1).butMin(1)) + bufferFirst
            } else {
                targetIndex + offset
            }

            // Without looping, an offset that leaves the visible parts yields -1.
            if (realIndex !in bufferFirst..bufferLast) {
                return -1
            }

            return realIndex
        }
    }

    /**
     * Holds the read lock across the index search and the lookup, so the list cannot change in
     * between. getOrNull turns -1 into null.
     */
    fun getPart(
        atTimeInNano: Long,
        offset: Int = 0,
        loop: Boolean = false,
        ignoreTrim: Boolean = false
    ): CompositionPart? {
        videoLock.readLock().withLock {
            return videos.getOrNull(internalGetIndex(atTimeInNano, offset, loop, ignoreTrim))
        }
    }

    /**
     * The complete duration of the video composition depended on the timeline, but without trim.
     *
     * @see [trimSettings]
     */
    val durationInNano: Long
        get() = (videos.lastOrNull()?.globalEndInNano ?: 0L) -
                (videos.firstOrNull()?.globalStartInNano ?: 0L)


    override fun clone(): Any = super.clone()

    /**
     * The settings are only allowed when the COMPOSITION feature is present.
     */
    final override fun isAllowedWithLicensed() = hasFeature(Feature.COMPOSITION)

    override fun onCreate() {
        super.onCreate()

        val videoSource = getStateModel(LoadState::class.java).videoSource
        // Seeds a part only for a non-empty source and only when the list is empty, so parts
        // restored from a parcel are kept.
        if (videoSource != null && videoSource.sourceType != VideoSource.SOURCE_TYPE.EMPTY
            && videosValue.size == 0
        ) {
            videosValue.add(CompositionPartImpl(VideoPart(videoSource)))
        }

        // Restored parts have no settings until here, and until then their neighbour getters
        // return null. The cast assumes every element is a CompositionPartImpl.
        videosValue.forEach { (it as CompositionPartImpl).settings = this }

        // -1 when there are no parts.
        videoState.durationInNano = videos.lastOrNull()?.globalEndInNano ?: -1L
    }

    /**
     * Marks the source as changed, so the next onSourceInfoAvailable rebuilds the list.
     */
    protected fun onSourceChanged() {
        sourceChanged = true
    }

    /**
     * The first part is read under a short read hold, which is released before any write lock is
     * taken.
     */
    protected fun onSourceInfoAvailable() {
        acquirePartListReadLock()
        val videoFirst = try {
            videos.firstOrNull()
        } finally {
            releasePartListReadLock()
        }

        if (sourceChanged || videoFirst == null) {
            // Update the videos if the source changed, or if there was no video part yet.

            val videoSource = getStateModel(LoadState::class.java).videoSource ?: return
            if (videoSource.sourceType != VideoSource.SOURCE_TYPE.EMPTY) {
                // A different source replaces the whole list with one fresh part.
                if (videoFirst?.videoSource != videoSource) {
                    // --------------------------- Source changed ----------------------------------
                    // Reset all, because the source changed

                    // Upgrade from read lock to write lock.
                    val readLock = videoLock.readLock()
                    // ReentrantReadWriteLock cannot upgrade a read hold to a write hold, and
                    // locking the writer while holding reads would block forever. So every read
                    // hold of this thread is counted and dropped. If the thread already holds the
                    // writer, its reads may stay. Example: a caller holding 2 reads gives
                    // lockCount 2, two unlocks, the write lock, then two relocks.
                    val lockCount = if (videoLock.writeHoldCount == 0) {
                        // Count all read locks if we do not hold the write lock
                        videoLock.readHoldCount
                    } else {
                        0
                    }

                    // Release all read locks held by this thread before taking the write lock.
                    repeat(lockCount) { readLock.unlock() }
                    val writeLock = videoLock.writeLock()
                    writeLock.lock()
                    try {
                        // The new part gets its settings at once, so its neighbour links resolve.
                        videosValue.clear()
                        videosValue.add(
                            CompositionPartImpl(
                                VideoPart(videoSource)
                            ).also { it.settings = this }
                        )
                    } finally {
                        // Re-lock all read locks before releasing the write lock.
                        repeat(lockCount) { readLock.lock() }
                        writeLock.unlock()
                    }

                    // Dispatched after the locks are back in their prior state.
                    dispatchEvent("VideoCompositionSettings.VIDEO_LIST_CHANGED")
                } else if (videoFirst.isTrimmed) {
                    // -------------------------- Same Source  --------------------------------
                    // If its the same source we have to fix the trim, because the source length may be wrong

                    videoFirst.trimStartInNano = 0L
                    // The trim end is set to the full source duration, now that the real length
                    // is known.
                    videoFirst.trimEndInNano = videoFirst.durationInNano
                }

                // Runs for a replaced list, a repaired trim, and a same-source part that is not
                // trimmed.
                onUpdateVideoTime()
            }

            sourceChanged = false
        }
    }

    /**
     * Each acquire must be paired with a release on the same thread.
     */
    fun acquirePartListReadLock() {
        videoLock.readLock().lock()
    }

    fun releasePartListReadLock() {
        videoLock.readLock().unlock()
    }

    /**
     * Internal only; writers must not already hold a read lock, because the lock cannot upgrade.
     */
    internal fun acquirePartListWriteLock() {
        videoLock.writeLock().lock()
    }

    internal fun releasePartListWriteLock() {
        videoLock.writeLock().unlock()
    }

    /**
     * The duration becomes the last part's global end minus 1, or 1 with no parts. Example: parts
     * of 10 and 20 ns give 29. A trim end of -1 makes internalGetIndex fall back to the full
     * duration.
     */
    private fun onUpdateVideoTime() {
        videoState.durationInNano = videos.lastOrNull()?.globalEndInNano?.minus(1) ?: 1
        trimSettings.startTimeInNanoseconds = 0
        trimSettings.endTimeInNanoseconds = -1
        dispatchEvent("VideoCompositionSettings.VIDEO_START_TIME")
    }

    /**
     * True with more than one part, or when the single first part comes from another source or is
     * trimmed. The list is read here without the lock.
     */
    override fun hasNonDefaults(): Boolean {
        val videoSource = getStateModel(LoadState::class.java).videoSource
        val videoFirst = videos.firstOrNull()

        return videos.size > 1 ||
                (videoFirst != null && (
                        videoFirst.videoSource != videoSource ||
                                videoFirst.isTrimmed
                        ))
    }

    /**
     * A node of the part list with its own trim. The uuid is kept across parceling and alone
     * decides equality.
     */
    private class CompositionPartImpl(
        videoPart: VideoPart,
        private val uuid: String = UUID.randomUUID().toString()
    ) : DataSourceArrayList.ListInfo<CompositionPart>, CompositionPart, Parcelable {

        /**
         * Returns null while no settings are attached, whatever link is stored; otherwise the link
         * is read under the settings' read lock.
         */
        override var nextItem: CompositionPart? = null
            get() {
                with(settings) {
                    return if (this == null) {
                        null
                    } else {
                        videoLock.readLock().withLock {
                            field
                        }
                    }
                }
            }

        override var prevItem: CompositionPart? = null
            get() {
                with(settings) {
                    return if (this == null) {
                        null
                    } else {
                        videoLock.readLock().withLock {
                            field
                        }
                    }
                }
            }

        /**
         * Depends on nextItem, so a part with no settings reports itself as last.
         */
        override fun isLast(): Boolean {
            return nextItem == null
        }

        private val listeners = ListenerSet()

        override val videoSource = videoPart.videoSource
        override val audioSource: AudioSource = AudioSource.create(videoSource)

        /**
         * Every assignment notifies, even if the value is unchanged.
         */
        override var trimStartInNano: Long = videoPart.trimStartInNanoseconds
            set(value) {
                field = value
                onChanged()
            }
        /**
         * Starts from the part's trim end if it is positive; otherwise the source's reported
         * duration, or 0 if that is unknown.
         */
        override var trimEndInNano: Long = (videoPart.trimEndInNanoseconds.takeIf { it > 0L }
            ?: videoSource.fetchFormatInfo()?.durationInNano ?: 0L)
            set(value) {
                field = value
                onChanged()
            }

        /**
         * Back-reference assigned by onCreate or onSourceInfoAvailable; null until then.
         */
        var settings: VideoCompositionSettings? by weak()

        /**
         * An unknown source duration counts as 0 in this comparison.
         */
        override val isTrimmed: Boolean
            get() = trimStartInNano != 0L ||
                    trimEndInNano != (videoSource.fetchFormatInfo()?.durationInNano ?: 0L)

        /**
         * Computed recursively through all predecessors, so the cost grows with the part's
         * position. Example: parts of 10 and 20 ns put the second part at 10.
         */
        override val globalStartInNano: Long
            get() {
                return prevItem?.globalEndInNano ?: 0L
            }

        override val globalEndInNano: Long get() = globalStartInNano + trimDurationInNano
        override val trimDurationInNano: Long
            get() {
                // A non-positive trim end falls back to the full source duration.
                return if (trimEndInNano > 0) {
                    trimEndInNano - trimStartInNano
                } else {
                    durationInNano
                }
            }
        override val durationInNano: Long get() = videoSource.fetchFormatInfo()?.durationInNano ?: 0L

        /**
         * Refreshes the composition timing first, then tells the part's listeners.
         */
        private fun onChanged() {
            settings?.onUpdateVideoTime()
            listeners.onCompositionPartTrimUpdated(this)
        }

        override fun addListener(listener: CompositionPartUpdateListener) {
            listeners.add(listener)
        }

        override fun removeListener(listener: CompositionPartUpdateListener) {
            listeners.remove(listener)
        }

        /**
         * Maps timeline time to source time. Example: global start 10 and trim start 5 map 12 to
         * 7. With clamp set, the result is kept within trimStart..trimEnd.
         */
        override fun getInternalPresentationTimeInNano(
            globalPresentationTimeInNano: Long,
            clamp: Boolean
        ): Long {
            val partTime = globalPresentationTimeInNano - globalStartInNano + trimStartInNano

            return if (clamp) {
                partTime.clamp(trimStartInNano, trimEndInNano)
            } else {
                partTime
            }
        }

        /**
         * The inverse mapping: source time 7 with global start 10 and trim start 5 gives 12.
         */
        override fun getGlobalPresentationTimeInNano(internalPresentationTimeInNano: Long): Long {
            return internalPresentationTimeInNano + globalStartInNano - trimStartInNano
        }

        /**
         * Reads in the same order writeToParcel writes: the VideoPart, then the uuid.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<VideoPart>(VideoPart::class.java.classLoader)!!,
            parcel.readString()!!)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The current trims travel inside the VideoPart, so a restored part keeps them.
            dest.writeParcelable(VideoPart(videoSource, trimStartInNano, trimEndInNano), flags)
            dest.writeString(uuid)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompositionPartImpl) return false

            if (uuid != other.uuid) return false

            return true
        }

        override fun hashCode(): Int {
            return uuid.hashCode()
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CompositionPartImpl> {
                override fun createFromParcel(parcel: Parcel) = CompositionPartImpl(parcel)

                override fun newArray(size: Int) = arrayOfNulls<CompositionPartImpl>(size)
            }
        }

        private class ListenerSet : WeakCallSet<CompositionPartUpdateListener>(),
            CompositionPartUpdateListener {
            override fun onCompositionPartTrimUpdated(part: CompositionPart) {
                forEach { it.onCompositionPartTrimUpdated(part) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoCompositionSettings> {
            override fun createFromParcel(source: Parcel) = VideoCompositionSettings(source)

            override fun newArray(size: Int) = arrayOfNulls<VideoCompositionSettings>(size)
        }
    }

}
