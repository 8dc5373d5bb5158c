// Stand-in for the Umeng social SDK, not the SDK itself.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
