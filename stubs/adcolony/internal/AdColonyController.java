// Stand-in for the AdColony SDK's controller singleton (internal com.adcolony.sdk, not served): the registry of
// message handlers by message type, the request builder, the OMID state and the queue of web-service requests.
package adcolony.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdColonyController {
    private static AdColonyController instance;
    public static Context context;

    /** Set once the app configures the SDK; the APIs refuse to work before that, when disabled, or after shut-down. */
    private static boolean configured;
    public boolean disabled;
    public boolean shutDown;
    private final Map<String, List<MessageHandler>> handlers = new HashMap<>();
    private RequestBuilder requestBuilder;
    /** Where the launch request goes. */
    public static String launchUrl = "https://adc3-launch.adcolony.com/v4/launch";
    public boolean omidActivated;
    public com.iab.omid.library.adcolony.adsession.Partner omidPartner;
    public boolean useDictionariesMapping;
    /** Web-service requests waiting to be sent; nothing sends them here, since the SDK is never configured. */
    public final List<ServiceRequest> requestQueue = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Run once the SDK finishes starting. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> completionHandler = () -> kotlin.Unit.INSTANCE;

    public static synchronized AdColonyController get() {
        if (instance == null) {
            instance = new AdColonyController();
        }
        return instance;
    }

    public static synchronized void configure(Context appContext) {
        context = appContext.getApplicationContext();
        configured = true;
    }

    public static synchronized boolean isConfigured() {
        return configured;
    }

    public synchronized RequestBuilder getRequestBuilder() {
        if (requestBuilder == null) {
            requestBuilder = new RequestBuilder(context);
        }
        return requestBuilder;
    }

    public void addMessageHandler(String type, MessageHandler handler) {
        synchronized (handlers) {
            List<MessageHandler> list = handlers.get(type);
            if (list == null) {
                list = new ArrayList<>();
                handlers.put(type, list);
            }
            list.add(handler);
        }
    }

    /** Hands the message to each handler registered for its type. */
    public void dispatch(CommandMessage message) {
        List<MessageHandler> list;
        synchronized (handlers) {
            List<MessageHandler> found = handlers.get(message.type);
            list = found == null ? new ArrayList<>() : new ArrayList<>(found);
        }
        for (MessageHandler handler : list) {
            handler.handle(message);
        }
    }
}
