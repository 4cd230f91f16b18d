package result;

/** The outcome of a loaded list (my orders): Success with its data, or Error with the failure. */
public abstract class ResultData<T> {
    private ResultData() {
    }

    public static final class Success<T> extends ResultData<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static final class Error<T> extends ResultData<T> {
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
