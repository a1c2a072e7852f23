/*
 * Tests the main menu's navigation. launch resolves the package's launcher intent, asserts that it
 * targets MenuActivity and starts it. open clicks the view showing a label, checks which activity
 * the click started and builds it. LanguageSelectorTest reuses both helpers. The test checks the
 * toolbar title and the settings item, then for each of the three labels opens the screen, checks
 * that its title matches the label and that its home item leads back to MenuActivity.
 */
package fr.jalderix.bozzo.cod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** Starts the manifest's launcher activity, as a device's launcher does. */
    static MenuActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry points to any other activity.
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    /** Clicks the menu button with this label and starts the screen it asks for. */
    static AppCompatActivity open(MenuActivity menu, int label, Class<? extends AppCompatActivity> screen) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for views whose text matches the label.
        menu.getWindow().getDecorView().findViewsWithText(found, menu.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view shows the label, and clicks only the first view when several do.
        found.get(0).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void menuOpensEachScreenAndEachScreenLeadsBack() {
        MenuActivity menu = launch();
        Toolbar toolbar = menu.findViewById(R.id.my_toolbar);
        assertEquals(menu.getString(R.string.app_name), menu.getSupportActionBar().getTitle());
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));

        int[] labels = {R.string.menu_cod, R.string.menu_rof, R.string.menu_biskit};
        List<Class<? extends AppCompatActivity>> screens = Arrays.asList(CoDDrawCard.class, RoFDrawCard.class, Biskit.class);
        for (int i = 0; i < 3; i++) {
            AppCompatActivity screen = open(menu, labels[i], screens.get(i));
            assertEquals(menu.getString(labels[i]), screen.getSupportActionBar().getTitle());
            // clickMenuItem returns true only when the screen handles the home item.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            // The parent intent must name MenuActivity, so the up navigation returns to the menu.
            assertEquals(MenuActivity.class.getName(),
                    screen.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
