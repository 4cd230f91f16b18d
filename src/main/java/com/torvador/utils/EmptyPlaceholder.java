/*
 * Declares an empty class with no fields or methods.
 */
package com.torvador.utils;

public class EmptyPlaceholder {

}
