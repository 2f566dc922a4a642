package ly.img.android.pesdk.backend.model

/**
 * Holds the init call and the event-name to call maps for each thread mode.
 */
interface EventAccessorInterface {
  val initCall: Call
  val workerThreadCalls: Map<String, Call>
  val mainThreadCalls: Map<String, Call>
  val synchronyCalls: Map<String, Call>


  /**
   * {@suppress}
   * <p>
   * A call for a EventMap implementation.
   */
  interface Call {
    /**
     * Call function
     *
     * @param caller    The Caller instance
     * @param rawObject The Java object, that was send to the Bus
     * @param isRevert  This flag will be send true if the revert was running.
     */
    fun call(caller: EventSetInterface, rawObject: Any, isRevert: Boolean)
  }

}
