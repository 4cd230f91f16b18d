package result;

/** The outcome of a request read as a flow: Success with its data, or Error with the failure. */
public abstract class ApiResult<T> {
    private ApiResult() {
    }

    public static final class Success<T> extends ApiResult<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static final class Error<T> extends ApiResult<T> {
        private final Throwable exception;
        private final String message;

        public Error(Throwable exception, String message) {
            this.exception = exception;
            this.message = message;
        }

        public Throwable getException() {
            return exception;
        }

        public String getMessage() {
            return message;
        }
    }
}
