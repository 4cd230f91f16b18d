/*
 * A checked exception carrying only a validation message.
 */
package com.torvador.exception;

public class ValidationException extends Exception {

  public ValidationException(String message) {
    super(message);
  }
}
