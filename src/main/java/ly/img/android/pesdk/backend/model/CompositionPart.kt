package ly.img.android.pesdk.backend.model

import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource

/**
 * Interface to access the data of one part
 */
interface CompositionPart {
  /**
   * VideoSource for this part
   */
  val videoSource: VideoSource

  /**
   * AudioSource for this part
   */
  val audioSource: AudioSource
  /**
   * The Duration from this part in nanoseconds
   */
  val durationInNano: Long
  /**
   * The nano second where the part starts as a part of a video offset
   */
  val globalStartInNano: Long
  /**
   * The nano second where the part ends as a part of a video offset
   */
  val globalEndInNano: Long
  /**
   * The nano second where the part starts as a part of full video.
   */
  var trimStartInNano: Long
  /**
   * The nano second where the part ends as a part of full video.
   */
  var trimEndInNano: Long
  /**
   * The duration of the part after apply trim
   */
  val trimDurationInNano: Long

  /**
   * If this part is trimmed or has a different end then the original video.
   */
  val isTrimmed: Boolean

  /**
   * If this part is last part in the timeline and a full part.
   */
  fun isLast(): Boolean

  /**
   * Converts an internal nano time of this part to the global timeline; the inverse of
   * getInternalPresentationTimeInNano.
   */
  fun getGlobalPresentationTimeInNano(internalPresentationTimeInNano: Long): Long

  /**
   * Converts from the global nano-second to the internal nano-second
   *
   * @param globalPresentationTimeInNano the global nano time
   * @param clamp if the result should be clamped to the trim size
   * @return -> internalPresentationTimeInNano the internal nano time of this part
   */
  fun getInternalPresentationTimeInNano(globalPresentationTimeInNano: Long, clamp: Boolean = false): Long

  /**
   * Add a [CompositionPartUpdateListener] to the part
   * This listener will be notified if some field will be changed.
   *
   * @param listener An [CompositionPartUpdateListener] instance
   */
  fun addListener(listener: CompositionPartUpdateListener)

  /**
   * Removes a [CompositionPartUpdateListener] from the part.
   *
   * @param listener the instance, which was added before
   */
  fun removeListener(listener: CompositionPartUpdateListener)
}
