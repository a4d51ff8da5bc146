/*
 * Holds the fields of an ad zone and has two static checks. Each passes its value through only
 * while the controller is configured, not disabled and not shut down; otherwise it logs that the
 * zone API is unavailable.
 */
package adcolony.internal;

public final class Zone {

    public String name;
    public int type;
    public int width;
    public int height;
    public int priority;
    public boolean enabled;
    public String zoneId;

    public Zone(String zoneId) {
        this.zoneId = zoneId;
    }

    public static int validateId(int enumZoneType) {
        if (!AdColonyController.isConfigured() || AdColonyController.get().disabled || AdColonyController.get().shutDown) {
            Logger.log(((StringBuilder) Logger.newMessage(22, "The AdColonyZone API is not available while AdColony is disabled.").text).toString(), 0, 0, false);
            // While the API is unavailable, the type check returns 0 and the name check below
            // returns an empty string.
            return 0;
        }
        return enumZoneType;
    }

    public static String validateName(String zoneName) {
        if (!AdColonyController.isConfigured() || AdColonyController.get().disabled || AdColonyController.get().shutDown) {
            Logger.log(((StringBuilder) Logger.newMessage(22, "The AdColonyZone API is not available while AdColony is disabled.").text).toString(), 0, 0, false);
            return "";
        }
        return zoneName;
    }
}
