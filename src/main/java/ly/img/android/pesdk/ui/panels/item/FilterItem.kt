package ly.img.android.pesdk.ui.panels.item

/** A filter of the filter list, by the id of its filter asset. */
class FilterItem(id: String, nameRes: Int) : AbstractIdItem(id, nameRes, null)
