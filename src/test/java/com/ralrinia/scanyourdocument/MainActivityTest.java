/*
 * Checks under Robolectric that the app's launcher intent targets MainActivity. It then builds
 * that activity from the intent and checks that every view id in a numbered range is found.
 * Finally it checks that the title equals app_name.
 */
package com.ralrinia.scanyourdocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherIntentStartsMainActivityShowingActivityMain() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager's launcher lookup for this package, so
        // the first assertion checks what the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() drives the activity through creation to a resumed, visible state, so the layout
        // set in onCreate is already inflated.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            MainActivity activity = controller.get();
            // Walks every integer from main_layout to ivMainGallery, so it relies on the ids in
            // that range being consecutive. Each id's entry name is the failure message.
            for (int id = R.id.main_layout; id <= R.id.ivMainGallery; id++) {
                assertNotNull(activity.getResources().getResourceEntryName(id), activity.findViewById(id));
            }
            assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
        }
    }
}
