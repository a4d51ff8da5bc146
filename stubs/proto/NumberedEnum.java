// Stand-in for one of the Unity Ads SDK's protobuf-lite enums (its gateway protocol, not served): the constants the
// app names, numbered as its lookups map them, with protobuf's UNRECOGNIZED for numbers it does not know.
// The app never names its constants, so only UNRECOGNIZED stands here and no number is known.
package proto;

import com.google.protobuf.Internal;

public enum NumberedEnum implements Internal.EnumLite {
    UNRECOGNIZED(-1);

    private final int number;

    NumberedEnum(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }

    /** The constant with this number, or null when there is none (never UNRECOGNIZED). */
    public static NumberedEnum forNumber(int number) {
        for (NumberedEnum value : values()) {
            if (value != UNRECOGNIZED && value.number == number) {
                return value;
            }
        }
        return null;
    }
}
