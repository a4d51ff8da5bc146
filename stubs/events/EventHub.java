// Stand-in for the AdColony SDK's event hub (internal com.adcolony.sdk, not served): its event logger keeps each
// logged event bundle.
package events;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EventHub {
    public final EventLogger eventLogger = new EventLogger();

    public static class EventLogger {
        public final List<Bundle> events = new ArrayList<>();

        public synchronized void log(Bundle event) {
            events.add(event);
        }
    }
}
