package com.fenvevo.designlib.circuitui.components

import android.view.View

/**
 * Interface definition for a callback to be invoked when an icon is clicked.
 */
interface IconClickedListener {

    /**
     * Invoked when an icon in this view is clicked.
     *
     * @param view which caused this invocation
     */
    fun onIconClicked(view: View)
}
