package bookserver;

/** A refused request: its code and message go back in the answer. */
class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
