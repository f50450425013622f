/*
 * Reads a device identifier from a separate system service. It binds by explicit component, waits
 * for the binder, and sends one transaction carrying an interface token. The service connection
 * passes the binder from the main-thread callback to the calling thread through a one-slot queue.
 * getDeviceId therefore blocks for up to three seconds and must not run on the thread that
 * delivers onServiceConnected. Any failure yields an empty string.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ZuiDeviceIdProvider extends OaidProvider {
    public final Context context;
    /**
     * Capacity 1 makes this a handoff slot; a second binder waits up to three seconds for space
     * and is then dropped by offer.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.offer(service, 3000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public ZuiDeviceIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        String deviceId = "";
        // When bindService returns false, no parcels are used and the method returns the empty
        // initial value.
        if (context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                IBinder binder = binderQueue.poll(3000, TimeUnit.MILLISECONDS);
                if (binder == null) {
                    // Returning here still runs the finally block, so the parcels are recycled and
                    // the service is unbound after a timeout.
                    return "";
                }
                data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                binder.transact(1, data, reply, 0);
                // readException rethrows an error reported by the service; the catch then leaves
                // deviceId empty.
                reply.readException();
                deviceId = reply.readString();
            } catch (Exception ignored) {
            } finally {
                reply.recycle();
                data.recycle();
                // Unbinding here means each call binds anew, so every call pays the connection
                // wait again.
                context.unbindService(connection);
            }
        }
        return deviceId;
    }
}
