/*
 * Checks the lenient Gson from BaseLogic.getDefaultGson against loosely typed JSON. Empty text,
 * the text "null" and wrong-type values become Java defaults. Numbers and booleans are read from
 * text or from each other. A single object or a string where a list belongs is absorbed. Text that
 * is no number still throws.
 */
package com.eldedor.app.model.base.typeadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldedor.app.model.ModelTestBase;
import com.eldedor.app.model.base.BaseLogic;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.junit.Test;

import java.util.List;

/** The model's Gson on values of the wrong form, as the server sometimes sends them. */
public class SafeAdaptersTest extends ModelTestBase {

    /**
     * Has one field of each kind the adapters handle. items nests Fields so the list cases can be
     * checked.
     */
    static class Fields {
        int count;
        long time;
        float money;
        double area;
        boolean open;
        String name;
        List<Fields> items;
    }

    private static Fields parse(String json) {
        Gson gson = BaseLogic.getDefaultGson();
        return gson.fromJson(json, Fields.class);
    }

    @Test
    public void emptyAndNullTextBecomeDefaults() {
        // Both "" and "null" count as empty, and "0" reads as false.
        Fields f = parse("{\"count\":\"\",\"time\":\"null\",\"money\":\"\",\"area\":null,\"open\":\"0\",\"name\":null}");
        assertEquals(0, f.count);
        assertEquals(0L, f.time);
        assertEquals(0f, f.money, 0f);
        assertEquals(0d, f.area, 0d);
        assertFalse(f.open);
        assertNull(f.name);
    }

    @Test
    public void numbersAndFlagsReadFromText() {
        // The text "true" read into an int gives 1. The number 1 reads as true. A number in a
        // String field becomes its text.
        Fields f = parse("{\"count\":\"true\",\"time\":\"12\",\"money\":\"2.5\",\"area\":\"3.5\",\"open\":1,\"name\":12}");
        assertEquals(1, f.count);
        assertEquals(12L, f.time);
        assertEquals(2.5f, f.money, 0f);
        assertEquals(3.5d, f.area, 0d);
        assertTrue(f.open);
        assertEquals("12", f.name);
    }

    @Test
    public void wrongStructureIsAbsorbed() {
        // An object where a string belongs gives null. A lone object where a list belongs becomes
        // a one-item list, and a string there gives an empty list.
        Fields f = parse("{\"name\":{\"a\":1},\"items\":{\"count\":2}}");
        assertNull(f.name);
        assertEquals(2, f.items.get(0).count);
        assertTrue(parse("{\"items\":\"none\"}").items.isEmpty());
    }

    @Test
    public void textThatIsNoNumberStillFails() {
        // "12.5" must fail for the long field, because a fraction is not accepted as a whole
        // number.
        for (String json : new String[]{"{\"count\":\"abc\"}", "{\"money\":\"abc\"}", "{\"time\":\"12.5\"}"}) {
            try {
                parse(json);
                fail(json);
            } catch (NumberFormatException | JsonParseException expected) {
                // the adapters reject text that is no number
            }
        }
    }
}
