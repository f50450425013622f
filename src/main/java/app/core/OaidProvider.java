// Reads a device's advertising id (OAID) or device id from its maker's service; "" when it has none.
package app.core;

public abstract class OaidProvider {
    public String getOaid() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }
}
