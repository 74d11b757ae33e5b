// Stand-in for the maker's library com.ai.abc: a small working replacement, not the original.
package com.ai.abc.exception;

public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String code, String message) {
        super(message);
    }
}
