/*
 * A list spacer that takes a weighted share of leftover space. setSpaceRemaining supplies the free
 * space and the total weight, and size returns this item's share by weight. Equality is by
 * identity.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.SpaceFillViewHolder

class SpaceFillItem : SpaceItem {

    override val layout: Int
        get() = R.layout.imgly_list_item_space

    /**
     * Uses integer math. For example, 300 px free, weight 1 and total weight 3 give 300*1/3 = 100.
     * Remainders are dropped, and a total weight of 0 would divide by zero.
     */
    override val size: Int
        get() = spaceRemaining * weight / allWeights

    var weight: Int = 0
        private set
    private var allWeights: Int = 0
    private var spaceRemaining: Int = 0

    override val isSelectable: Boolean
        get() = false


    override val viewHolderClass: Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>>
        get() = SpaceFillViewHolder::class.java

    /**
     * Nothing extra is read from the parcel: weight and total weight reset to 1 and spaceRemaining
     * stays 0, so size is 0 until setSpaceRemaining is called.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        weight = 1
        allWeights = 1
    }

    /**
     * Passes -1 to SpaceItem; the total weight starts at 1 until setSpaceRemaining replaces it.
     */
    constructor(weight: Int) : super(-1) {
        this.allWeights = 1
        this.weight = weight
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + weight
        result = 31 * result + allWeights
        result = 31 * result + spaceRemaining
        return result
    }

    /**
     * Identity equality keeps two spacers with equal weights distinct.
     */
    override fun equals(other: Any?): Boolean = this === other


    /**
     * Restores the same defaults the parcel constructor sets, so size reads 0 again.
     */
    fun reset() {
        weight = 1
        allWeights = 1
        spaceRemaining = 0
    }

    fun setSpaceRemaining(spaceRemaining: Int, fullSpaceWeight: Int) {
        this.spaceRemaining = spaceRemaining
        allWeights = fullSpaceWeight
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpaceFillItem> = object : Parcelable.Creator<SpaceFillItem> {
            override fun createFromParcel(source: Parcel): SpaceFillItem = SpaceFillItem(source)
            override fun newArray(size: Int): Array<SpaceFillItem?> = arrayOfNulls(size)
        }
    }
}
