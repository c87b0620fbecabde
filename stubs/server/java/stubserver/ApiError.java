// Stand-in for the app's backend server, for running and testing the app without the real one.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Thrown by a handler for an unknown code or a broken business rule. The server answers HTTP 200
 * with {isSuccess:false, errorCode, errorMessage, errors, value}.
 */
public class ApiError extends RuntimeException {
    /** The code the app turns into its own "object does not exist" text. */
    public static final String OBJECT_NOT_EXIST = "OBJECT_NOT_EXIST";

    public final String errorCode;
    /** Per-row errors {id, key, value}; null when there are none. */
    public final JsonArray errors;
    /** What the refused call still answers, such as a result per row; null for most refusals. */
    public JsonElement value;

    public ApiError(String errorMessage) {
        this(null, errorMessage, null);
    }

    public ApiError(String errorCode, String errorMessage, JsonArray errors) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errors = errors;
    }

    /** An object looked up by code, number or id does not exist. */
    public static ApiError notExist(String what) {
        return new ApiError(OBJECT_NOT_EXIST, what + " does not exist", null);
    }
}
