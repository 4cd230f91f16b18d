package com.torvador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/**
 * The build keeps every view id at the number that app/api/ViewIds.java gives it, and each string
 * and colour that app/resources names at its number there.
 */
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

    @Test
    public void stringAndColourIdsKeepTheirNumbersInR() throws Exception {
        assertTrue(sameNumbers(app.resources.StringResources.class, R.string.class) > 150);
        assertTrue(sameNumbers(app.resources.ColorRes.class, R.color.class) > 200);
    }

    /** Checks each field of numbers that names a resource of r; returns how many it checked. */
    private static int sameNumbers(Class<?> numbers, Class<?> r) throws Exception {
        int count = 0;
        for (Field field : numbers.getFields()) {
            Field resource;
            try {
                resource = r.getField(field.getName());
            } catch (NoSuchFieldException notAResource) {
                continue;
            }
            assertEquals(field.getName(), field.getInt(null), resource.getInt(null));
            count++;
        }
        return count;
    }
}
