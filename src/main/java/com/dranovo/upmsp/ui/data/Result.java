package com.dranovo.upmsp.ui.data;

/**
 * A result of a background call: Success with its data, or Error with the exception.
 */
public class Result<T> {

    /**
     * Private, so only the nested Success and Error can extend it.
     */
    private Result() {
    }

    public static final class Success<T> extends Result<T> {
        private T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return this.data;
        }
    }

    /**
     * A raw Result, so an Error can be returned where a Result<T> of any T is expected.
     */
    public static final class Error extends Result {
        private Exception error;

        public Error(Exception error) {
            this.error = error;
        }
    }
}
