// Stand-in for Audience Network: an ad error.
package com.facebook.ads;

/**
 * Exposes code and message as fields, where Audience Network gives getErrorCode and
 * getErrorMessage.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
