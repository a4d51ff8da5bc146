/*
 * Carries a remote IBinder, returned from asBinder(), as the IReceiverService that
 * ReceiverServiceStub.asInterface builds.
 */
package remote.receiver;

import android.os.IBinder;

import com.facebook.ppml.receiver.IReceiverService;

public final class ReceiverServiceProxy implements IReceiverService {


    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

}
