package com.norbetor.android.exception;

/**
 * Thrown when an SDK object (map, analyser) cannot be created or used; the message names the class.
 */
public class FMObjectException extends Exception {

    public FMObjectException(Class<?> source, String msg) {
        super(source.getSimpleName() + ": " + msg);
    }
}
