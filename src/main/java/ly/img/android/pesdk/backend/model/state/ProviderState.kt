/*
 * Runtime state that holds the listeners for asset provider updates.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/** Tells its listeners when the asset providers change. */
class ProviderState : ImglyState() {

    interface OnProviderUpdate {
        fun onProviderUpdated() {}
    }

    /**
     * A LinkedHashSet keeps listeners in the order they were added and ignores a listener added
     * twice.
     */
    private val listeners = LinkedHashSet<OnProviderUpdate>()

    fun addProviderUpdateListener(listener: OnProviderUpdate) {
        listeners += listener
    }

    fun removeProviderUpdateListener(listener: OnProviderUpdate) {
        listeners -= listener
    }
}
