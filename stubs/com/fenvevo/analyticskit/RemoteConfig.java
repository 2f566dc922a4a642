// Stand-in for the vendor's remote-config service (com.fenvevo.analyticskit): no remote values
// are ever fetched here, so every flag reads as its default, off.
package com.fenvevo.analyticskit;

public class RemoteConfig {
    public boolean boolForIdentifier(String identifier) {
        return false;
    }
}
