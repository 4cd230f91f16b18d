/*
 * The only metadata kind is POLL, whose string value is "POLL".
 */
package com.torvador.ivs.chat.repository.models;

public enum MetaDataType {
    POLL("POLL"),
    ;

    private final String value;

    MetaDataType(String s) {
        value =s;
    }

    public final String getValue() {
        return value;
    }

}
