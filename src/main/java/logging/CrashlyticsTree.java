package logging;

import crashlytics.CrashlyticsComponent;

import firebase.FirebaseApp;

import intrinsics.Intrinsics;

import log.Tree;

import reporting.CrashlyticsController;
import reporting.EventHub;
import reporting.ExceptionTask;
import reporting.LogTask;

import tasks.TaskQueue;

import work.TaskRunnable;

/**
 * Sends only errors that carry a throwable to Crashlytics, as a log line and a non-fatal
 * exception.
 */
public final class CrashlyticsTree extends Tree {

    @Override
    public final void log(Throwable th, int priority, String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Priorities 2 and 3 are dropped at once; so is anything not priority 6 or without a
        // throwable.
        if (priority == 2 || priority == 3) {
            return;
        }
        if (th == null || priority != 6) {
            return;
        }

        // An empty message skips the log line, but the exception below is still recorded.
        if (message.length() > 0) {
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) FirebaseApp.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics == null) {
                // Throws rather than dropping the report when the Crashlytics component is missing
                // from the Firebase app.
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashlyticsController crashlyticsController = crashlytics.controller;
            // The log entry is stamped with milliseconds since the controller's start time, not
            // with wall-clock time.
            long elapsed = System.currentTimeMillis() - crashlyticsController.startTime;
            EventHub eventHub = crashlyticsController.eventHub;
            eventHub.getClass();
            LogTask task = new LogTask(eventHub, elapsed, message);
            TaskQueue backgroundWorker = eventHub.taskQueue;
            backgroundWorker.submit(task);
        }
        CrashlyticsComponent crashlytics2 = (CrashlyticsComponent) FirebaseApp.getInstance().get(CrashlyticsComponent.class);
        if (crashlytics2 == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        EventHub eventHub2 = crashlytics2.controller.eventHub;
        Thread thread = Thread.currentThread();
        eventHub2.getClass();
        // The exception is stamped with wall-clock time and the calling thread, captured here
        // before the background queue runs it.
        ExceptionTask task2 = new ExceptionTask(eventHub2, System.currentTimeMillis(), th, thread);
        TaskQueue backgroundWorker2 = eventHub2.taskQueue;
        backgroundWorker2.getClass();
        backgroundWorker2.submit(new TaskRunnable(1, backgroundWorker2, task2));
    }
}
