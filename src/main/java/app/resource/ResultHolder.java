package app.resource;

/**
 * The fields are public and mutable; the getters add no checks.
 */
public class ResultHolder<T> {
    public T value;
    public String message;
    public int code;

    /**
     * With this constructor, message stays null.
     */
    public ResultHolder(T value, int code) {
        this.value = value;
        this.code = code;
    }

    public ResultHolder(T value, int code, String message) {
        this.value = value;
        this.code = code;
        this.message = message;
    }

    public T getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    /** The value, under the name some callers use. */
    public T getData() {
        return value;
    }

    /** The code, under the name some callers use. */
    public int getStatus() {
        return code;
    }
}
