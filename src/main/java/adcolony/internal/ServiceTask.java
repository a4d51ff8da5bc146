/*
 * Runs one controller job, picked by the task type given at construction. Type 0 activates OMID
 * and then creates the partner record, resetting the activated flag if either step throws. Type 2
 * checks the SDK options and, when launch is enabled, starts a new thread that runs type 1. Type 1
 * posts base request info merged with device info to the launch URL through the controller's
 * request queue, and any other type invokes the completion handler.
 */
package adcolony.internal;

import android.content.Context;

import com.iab.omid.library.adcolony.Omid;
import com.iab.omid.library.adcolony.adsession.Partner;

import callbacks.Callback;

public final class ServiceTask implements Runnable {

    public final int taskType;
    public final AdColonyController controller;

    public ServiceTask(AdColonyController adcolonyController, int i) {
        this.taskType = i;
        this.controller = adcolonyController;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        AdColonyController adcolonyController = this.controller;
        switch (i) {
            case 0:
                Context context = AdColonyController.context;
                // Activation is tried only when a context is set and activation has not yet
                // succeeded, so a failed attempt is retried on the next type 0 run.
                if (!adcolonyController.omidActivated && context != null) {
                    try {
                        Omid.activate(context.getApplicationContext());
                        adcolonyController.omidActivated = true;
                    } catch (IllegalArgumentException e) {
                        Logger.log(((StringBuilder) Logger.newMessage(22, "IllegalArgumentException when activating Omid").text).toString(), 0, 0, true);
                        adcolonyController.omidActivated = false;
                    }
                }
                // Creating the partner needs a successful activation; if it throws, the flag goes
                // back to false, so the next type 0 run repeats both steps.
                if (adcolonyController.omidActivated && adcolonyController.omidPartner == null) {
                    try {
                        adcolonyController.omidPartner = Partner.createPartner("AdColony", "4.8.0");
                        return;
                    } catch (IllegalArgumentException e) {
                        Logger.log(((StringBuilder) Logger.newMessage(22, "IllegalArgumentException when creating Omid Partner").text).toString(), 0, 0, true);
                        adcolonyController.omidActivated = false;
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                JsonMessage messageClass = new JsonMessage();
                JsonMessage.putString(messageClass, "url", AdColonyController.launchUrl);
                JsonMessage.putString(messageClass, "content_type", "application/json");
                RequestBuilder requestBuilder = adcolonyController.getRequestBuilder();
                JsonMessage launchInfo;
                // Waits up to two seconds for the device info if it is not ready yet; on failure uses it as it is
                collect:
                {
                    if (!requestBuilder.deviceInfoReady.released) {
                        try {
                            // TaskCallable type 0 waits at most 2000 ms for the device-info
                            // throttle and then returns the device info; any exception falls
                            // through to the direct merge below.
                            launchInfo = JsonMessage.merge(requestBuilder.getBaseInfo(), (JsonMessage) new TaskCallable(requestBuilder, 2000L, 0).call());
                            launchInfo.remove("launch_metadata");
                            break collect;
                        } catch (Exception e) {
                        }
                    }
                    launchInfo = JsonMessage.merge(requestBuilder.getBaseInfo(), requestBuilder.getDeviceInfo());
                    launchInfo.remove("launch_metadata");
                }
                JsonMessage.putString(messageClass, "content", launchInfo.toString());
                JsonMessage.putString(messageClass, "url", AdColonyController.launchUrl);
                // With dictionary mapping on, the request and response dictionary names are
                // attached under dictionaries_mapping.
                if (adcolonyController.useDictionariesMapping) {
                    JsonMessage messageClass2 = new JsonMessage();
                    JsonMessage.putString(messageClass2, "request", "la-req-01");
                    JsonMessage.putString(messageClass2, "response", "la-res-01");
                    JsonMessage.putObject(messageClass, "dictionaries_mapping", messageClass2);
                }
                // The body is queued as a WebServices.post command, and its reply goes to a
                // Callback bound to this task.
                adcolonyController.requestQueue.add(new ServiceRequest(new CommandMessage(0, messageClass, "WebServices.post"), new Callback(this, 25)));
                return;
            case 2:
                if (SdkManager.get().getOptions().launchEnabled) {
                    adcolonyController.getClass();
                    // Type 1 runs on a new thread, so its wait of up to two seconds for device
                    // info happens off the thread running this task.
                    new Thread(new ServiceTask(adcolonyController, 1)).start();
                    return;
                }
                return;
            default:
                // Any type other than 0, 1 and 2 only invokes the completion handler.
                adcolonyController.completionHandler.invoke();
                return;
        }
    }
}
