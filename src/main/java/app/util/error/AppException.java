/*
 * Checked exception that carries just a message string to Exception.
 */
package app.util.error;

public final class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
