/*
 * Checks by reflection that every id in each listed flavour's `R` class maps back to its own name
 * in the application resources. Each nested class of `R` is a resource type and each public field
 * an entry. The type and entry names resolved from the field's int must match the class and field
 * names. Each flavour must hold exactly 690 such fields.
 */
package com.velteno.contrejour.android;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    private static final Class<?>[] FLAVOURS = {
        com.velteno.contrejour.android.ww.R.class,
        com.velteno.contrejour.android.rowgplay.R.class,
        com.velteno.contrejour.android.rowkindle.R.class,
        com.velteno.contrejour.android.ajagplay.R.class,
        com.velteno.contrejour.android.ajakindle.R.class,
        com.velteno.contrejour.android.humblebundle.R.class,
        com.ea.android.contrejour.rowsamsung.R.class,
    };

    @Test
    public void everyFieldOfEveryFlavourNamesItsResource() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> r : FLAVOURS) {
            int fields = 0;
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // The fields are static, so `getInt(null)` reads them with no instance.
                    int id = field.getInt(null);
                    // Built as flavour, type and field so that a failed assertion names the exact
                    // id that resolved wrongly.
                    String where = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    assertEquals(where, type.getSimpleName(), resources.getResourceTypeName(id));
                    assertEquals(where, field.getName(), resources.getResourceEntryName(id));
                    fields++;
                }
            }
            // The count restarts for each flavour, so each of the seven must list 690 ids on its
            // own.
            assertEquals(r.getName(), 690, fields);
        }
    }
}
