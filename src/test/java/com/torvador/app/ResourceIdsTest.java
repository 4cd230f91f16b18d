package com.torvador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/** The build keeps every view id at the number that app/api/ViewIds.java gives it. */
public class ResourceIdsTest {

    @Test
    public void viewIdsKeepTheirNumbersInR() throws Exception {
        int count = 0;
        for (Field field : app.api.ViewIds.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                assertEquals(field.getName(), field.getInt(null), R.id.class.getField(field.getName()).getInt(null));
                count++;
            }
        }
        assertTrue("ViewIds has no ids", count > 2900);
    }
}
