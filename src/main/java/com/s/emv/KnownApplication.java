package com.s.emv;

import com.s.aa.CipherPayload;
import com.s.aa.ModeConstants;

/**
 * An application whose id maps to a configured mode, with the digest it was selected under.
 */
public final class KnownApplication extends CipherPayload {
    private final ModeConstants mode;
    private final TlvEntry application;

    public KnownApplication(ModeConstants mode, TlvEntry application, byte[] digest) {
        super(digest, false, (byte) 0);
        this.mode = mode;
        this.application = application;
    }

    public ModeConstants getMode() {
        return mode;
    }
}
