/*
 * Declares five enum constants, whose ordinal values follow declaration order, from PRODUCTION at
 * 0 to BETA at 4.
 */
package com.torvador.app;

public enum EnvironmentType {PRODUCTION,
    STAGING,
    DEV,
    QA,
    BETA;

}
