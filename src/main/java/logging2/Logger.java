/*
 * Provides one lazily created Logger, double-checked under the Logger class lock, whose
 * constructor fetches or creates DialogFactory.instance under DialogFactory's class lock; each
 * logging, flush and clear method first checks enabled, which starts false.
 */
package logging2;

import java.util.Locale;

public final class Logger {
  public final DialogFactory logger;
  public static volatile Logger instance;
  /**
   * Must be set to true before the methods below act; nothing in this class sets it.
   */
  public boolean enabled = false;

  public Logger() {
    DialogFactory factory;
    // Both the null check and the assignment sit under DialogFactory.class, so Loggers constructed
    // concurrently end up sharing one factory.
    synchronized (DialogFactory.class) {
      if (DialogFactory.instance == null) {
        DialogFactory.instance = new DialogFactory();
      }
      factory = DialogFactory.instance;
    }
    this.logger = factory;
  }

  public static Logger getInstance() {
    if (instance == null) {
      synchronized (Logger.class) {
        if (instance == null) {
          instance = new Logger();
        }
      }
    }

    return instance;
  }

  public void logInfo(String format, Object... data) {
    if (enabled) {
      String.format(Locale.ENGLISH, format, data);
      logger.getClass();
    }
  }

  public void logDebug(String format, Object... data) {
    if (enabled) {
      String.format(Locale.ENGLISH, format, data);
      logger.getClass();
    }
  }

  public void logError(String format, Object... data) {
    if (enabled) {
      String.format(Locale.ENGLISH, format, data);
      logger.getClass();
    }
  }

  public void logWarning(String format, Object... data) {
    if (enabled) {
      String.format(Locale.ENGLISH, format, data);
      logger.getClass();
    }
  }

  public void flush() {
    if (enabled) {
      logger.getClass();
    }
  }

  public void clearLog() {
    if (enabled) {
      logger.getClass();
    }
  }
}
