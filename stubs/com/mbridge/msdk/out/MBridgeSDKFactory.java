// Stand-in for com.mbridge.msdk.out.MBridgeSDKFactory of the Mintegral ads SDK (an AdMob mediation network),
// which no registry here serves: the one SDK instance of the process.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
