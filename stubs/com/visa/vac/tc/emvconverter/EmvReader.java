// Stand-in for the Visa VAC thin-client SDK (no artifact is served): the card interface the kernel
// drives. The app implements it over its own card channel.
package com.visa.vac.tc.emvconverter;

import android.app.Activity;

public abstract class EmvReader {
    public abstract int getActiveInterface();

    public abstract int getInterfaceType();

    public abstract boolean isCardPresent();

    public abstract boolean start();

    public abstract byte[] sendAndReceive(byte[] command) throws Exception;

    public abstract void stop();

    public abstract void updateActivity(Activity activity);

    public abstract void sendCancel();
}
