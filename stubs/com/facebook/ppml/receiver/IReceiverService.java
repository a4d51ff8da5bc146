// Stand-in for com.facebook.ppml.receiver.IReceiverService of the Facebook SDK (the AIDL interface of the
// private-measurement receiver service), which is not on the class path here. Only the binder access that
// the app's copies of its Stub and Proxy use.
package com.facebook.ppml.receiver;

import android.os.IInterface;

public interface IReceiverService extends IInterface {
}
