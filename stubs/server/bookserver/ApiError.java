/* Part of the book server stand-in (see BookServer.java), which replaces the app's server for tests and the start example. */
package bookserver;

/** A refused request: its code and message go back in the answer. */
class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
