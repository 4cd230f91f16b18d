package com.torvador.app;

import jsonannotations.JsonKey;

import java.io.Serializable;

/**
 * Stores id and name exactly as passed, nulls included.
 */
public class UserData$TestData implements Serializable {
    @JsonKey("id")
    public String id;
    @JsonKey("name")
    public String name;

    public UserData$TestData(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
