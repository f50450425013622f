// What the carrier pre-login found: whether it must go over mobile data, and the network it got for that.
package app.core;

import android.net.Network;

public class PreLoginResult {
    public final boolean cellularRequired;
    public Network network;

    public PreLoginResult(boolean cellularRequired) {
        this.cellularRequired = cellularRequired;
    }

    public boolean needsNetworkSwitch() {
        return cellularRequired && network == null;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }
}
