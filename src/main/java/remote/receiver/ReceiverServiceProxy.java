package remote.receiver;

import android.os.IBinder;

/**
 * Holds the binder that asInterface wraps when no local ReceiverService is found.
 */
public final class ReceiverServiceProxy implements ReceiverService {


    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

}
