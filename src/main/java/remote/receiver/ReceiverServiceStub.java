/*
 * Turns binders into IReceiverService objects, preferring a same-process implementation over a
 * proxy.
 */
package remote.receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.facebook.ppml.receiver.IReceiverService;

public abstract class ReceiverServiceStub extends Binder implements IReceiverService {

    /**
     * Cast an IBinder object into an ReceiverService interface, generating a proxy
     * if needed.
     */
    public static IReceiverService asInterface(IBinder obj) {
        // Only a binder whose local interface is registered under this descriptor returns
        // non-null; a null obj throws NullPointerException here.
        final IInterface iof = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (iof == null || !(iof instanceof IReceiverService)) {
            final ReceiverServiceProxy proxy = new ReceiverServiceProxy();
            proxy.remote = obj;
            return proxy;
        }
        return (IReceiverService) iof;
    }
}
