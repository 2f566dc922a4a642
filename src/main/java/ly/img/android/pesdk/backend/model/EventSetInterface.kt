package ly.img.android.pesdk.backend.model

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/**
 * Passed to each Call as its caller so the call can look up state models and schedule time outs.
 */
interface EventSetInterface {
  /**
   * Reserve a state model with [stateClass].
   * Only used by the Bus to pass into the reflection calls.
   *
   * @param stateClass that need to build
   * @param <StateClass> is the same class as stateClass !!
   * @return a StateClass instance if one with state class is stored in our list.
   */
  fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass

  /**
   *  Callback for time outs
   */
  interface TimeOutCallback {

    /**
     * Callback when the time out from an async call has run out.
     *
     * @param caller    the caller
     * @param rawObject the java object, param for the async call if the call will be created.
     */
    fun onTimeOut(caller: EventSetInterface?, rawObject: Any)
  }

  /**
   * Ask if a State has a registered call for an event
   */
  fun hasInitCall(event: String): Boolean

  /**
   * This will remove all pending tasks, that where async started with the same rawObject !!
   */
  fun setTimeOut(milliseconds: Int, rawObject: Any, callback: TimeOutCallback)

}
