/*
 * Tests the language setting. choose opens the settings dialog from the menu, optionally picks an
 * item, presses OK, and checks that the menu is finishing. It then builds a new MenuActivity from
 * the intent the menu started. assertTexts checks that the menu label, the CoD screen's title and
 * its rule text come out in the expected language. The test switches to French, presses OK without
 * a choice, then switches back to English.
 */
package fr.jalderix.bozzo.cod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectorTest {

    /** Opens the language dialog from the menu, picks an item (or none when -1), presses OK and
     *  returns the restarted menu screen. */
    private static MenuActivity choose(MenuActivity menu, int item) {
        assertTrue(shadowOf(menu).clickMenuItem(R.id.action_settings));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (item >= 0) {
            shadowOf(dialog).clickOnItem(item);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        // The restart is reproduced by building an activity from the started intent, so the new
        // screen loads its strings after the choice took effect.
        return Robolectric.buildActivity(MenuActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private static void assertTexts(MenuActivity menu, String menuCod, String rule) {
        assertEquals(menuCod, menu.getString(R.string.menu_cod));
        // open lives in MenuActivityTest and clicks the button showing this label.
        AppCompatActivity cod = MenuActivityTest.open(menu, R.string.menu_cod, CoDDrawCard.class);
        assertEquals(menuCod, cod.getSupportActionBar().getTitle());
        assertEquals(rule, ((TextView) cod.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void okSwitchesTheScreensToTheChosenLanguage() {
        MenuActivity menu = choose(MenuActivityTest.launch(), 1);
        assertTexts(menu, "Cartes CoD", "Touchez la carte pour tirer.");

        // Pressing OK without picking an item must keep French.
        menu = choose(menu, -1);
        assertTexts(menu, "Cartes CoD", "Touchez la carte pour tirer.");

        menu = choose(menu, 0);
        assertTexts(menu, "CoD cards", "Tap the card to draw.");
    }
}
