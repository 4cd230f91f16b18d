/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.torvador.modules.timeline.model;

import java.io.Serializable;

public class LinkSummaryTypeConverter implements Serializable {
}
