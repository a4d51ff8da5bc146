// Stand-in for the AdColony SDK's internal logger (a com.adcolony.sdk class, not served): a message builder, and
// log(message, level, type, report) writing to the Android log under the tag "AdColony".
package adcolony.internal;

import android.util.Log;

public final class Logger {
    public final StringBuilder text;

    private Logger(StringBuilder text) {
        this.text = text;
    }

    /** A message builder holding the text; capacity is the builder's initial spare room. */
    public static Logger newMessage(int capacity, String message) {
        StringBuilder text = new StringBuilder(message.length() + capacity);
        text.append(message);
        return new Logger(text);
    }

    /**
     * Writes the message to the Android log: level 0 error, 1 warning, 2 info, higher debug. type and report (send to
     * the SDK's log server) have no server to go to here.
     */
    public static void log(String message, int level, int type, boolean report) {
        switch (level) {
            case 0:
                Log.e("AdColony", message);
                break;
            case 1:
                Log.w("AdColony", message);
                break;
            case 2:
                Log.i("AdColony", message);
                break;
            default:
                Log.d("AdColony", message);
                break;
        }
    }
}
