/*
 * Forwards each click on the view it is attached to into Host.runCancel, for the Host given at
 * construction.
 */
package com.app.payments;

import android.view.View;

final class HostClickListener implements View.OnClickListener {
    private final Host host;

    public HostClickListener(Host host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Host.runCancel(this.host);
    }
}
