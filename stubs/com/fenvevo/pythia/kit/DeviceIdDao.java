// Stand-in for the vendor's Pythia monitoring SDK (com.fenvevo.pythia.kit): the store the client
// reads its device id from. The stand-in client does not read it.
package com.fenvevo.pythia.kit;

public interface DeviceIdDao {
}
