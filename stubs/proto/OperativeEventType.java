// Stand-in for one of the Unity Ads SDK's protobuf-lite enums (its gateway protocol, not served): the constants the
// app names, numbered as its lookups map them, with protobuf's UNRECOGNIZED for numbers it does not know.
package proto;

import com.google.protobuf.Internal;

public enum OperativeEventType implements Internal.EnumLite {
    OPERATIVE_EVENT_TYPE_UNSPECIFIED(0),
    OPERATIVE_EVENT_TYPE_SPECIFIED_BY_AD_PLAYER(1),
    OPERATIVE_EVENT_TYPE_LOAD_ERROR(2),
    OPERATIVE_EVENT_TYPE_SHOW_ERROR(3),
    UNRECOGNIZED(-1);

    private final int number;

    OperativeEventType(int number) {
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
