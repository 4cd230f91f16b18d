/*
 * A checked Throwable carrying a message and an optional cause, outside the Exception hierarchy.
 */
package com.torvador.exception;

public class DeliberateCrashException  extends Throwable
{
    public DeliberateCrashException(String message) {
        super(message);
    }

    public DeliberateCrashException(String message, Throwable cause) {
        super(message, cause);
    }
}
