package ly.img.android.pesdk.ui.model.data

/** A tool id and the panel class that shows it. */
class PanelData(val id: String, val panelClass: Class<*>)
