/*
 * Final unchecked exception, visible only inside this package, that carries just a message.
 */
package com.norvonia.togo.util;

/**
 * 结束进程时抛出的异常
 *
 */
final class QuitCockroachException extends RuntimeException{
    public QuitCockroachException(String message) {
        super(message);
    }
}
