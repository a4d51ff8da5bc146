// Stand-in for one of the Unity Ads SDK's protobuf-lite enums (its gateway protocol, not served): the constants the
// app names, numbered as its lookups map them, with protobuf's UNRECOGNIZED for numbers it does not know.
package proto;

import com.google.protobuf.Internal;

public enum AdFormat implements Internal.EnumLite {
    AD_FORMAT_UNSPECIFIED(0),
    AD_FORMAT_INTERSTITIAL(1),
    AD_FORMAT_REWARDED(2),
    AD_FORMAT_BANNER(3),
    UNRECOGNIZED(-1);

    private final int number;

    AdFormat(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
