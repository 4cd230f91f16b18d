/*
 * Two user roles, each carrying a fixed string id read through getId.
 */
package com.torvador.ivs.common.enums;

public enum UserRole {
    STUDENT("0"), TEACHER("1");

    private final String id;

    UserRole(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
