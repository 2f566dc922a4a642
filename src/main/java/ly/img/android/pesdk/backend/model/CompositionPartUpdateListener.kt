package ly.img.android.pesdk.backend.model

/**
 * Listener for changes on a [CompositionPart] instance
 */
interface CompositionPartUpdateListener {
  /**
   * Callback for Trim update
   *
   * @param part that has changed
   */
  fun onCompositionPartTrimUpdated(part: CompositionPart)
}
