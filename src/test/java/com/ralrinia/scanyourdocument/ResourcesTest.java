/*
 * Checks the generated R class against the packaged resources by reflection. The first test
 * matches each constant's type and name to the resource it points at. It treats styleable arrays
 * and their index fields apart from the rest. The second test inflates every layout and gathers
 * all view ids found in the trees. It then requires each id from adView upward to appear there.
 */
package com.ralrinia.scanyourdocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void everyConstantNamesAPackagedResourceOfItsTypeAndName() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Styleable fields are arrays and indexes, not resource ids, so they are skipped here and
        // checked in the loop below.
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                // Field names replace dots in entry names with underscores, so an entry named
                // Theme.App must have the field Theme_App.
                assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
            }
        }
        for (Field field : R.styleable.class.getFields()) {
            String name = field.getName();
            // An int[] field is a styleable's attribute list, so each element must be an attr
            // resource.
            if (field.getType() == int[].class) {
                for (int attr : (int[]) field.get(null)) {
                    assertEquals(name, "attr", resources.getResourceTypeName(attr));
                }
            } else {
                // An index field named like Foo_bar is split at its first underscore. Foo names
                // the array, and the element at the field's value must be the attribute bar.
                int split = name.indexOf('_');
                int[] attrs = (int[]) R.styleable.class.getField(name.substring(0, split)).get(null);
                assertEquals(name.substring(split + 1), resources.getResourceEntryName(attrs[field.getInt(null)]));
            }
        }
    }

    @Test
    public void everyLayoutInflatesWithTheViewsItsIdsName() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        Set<Integer> found = new HashSet<>();
        for (Field layout : R.layout.class.getFields()) {
            collectIds(inflater.inflate(layout.getInt(null), null), found);
        }
        for (Field field : R.id.class.getFields()) {
            int id = field.getInt(null);
            // Ids numbered below adView are exempt, so only ids from adView upward must occur in
            // some inflated layout.
            assertTrue(field.getName(), id < R.id.adView || found.contains(id));
        }
    }

    /**
     * Adds the id of the view and, recursively, of every descendant, depth first. A view without
     * an id adds View.NO_ID.
     */
    private static void collectIds(View view, Set<Integer> ids) {
        ids.add(view.getId());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectIds(group.getChildAt(i), ids);
            }
        }
    }
}
