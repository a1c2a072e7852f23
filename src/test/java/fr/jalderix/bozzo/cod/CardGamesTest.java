/*
 * Robolectric tests for the two card screens, CoD and RoF, driven through one Screen helper built
 * with each screen's view ids and rule table. tap clicks the card image, lets the flip run for one
 * second and returns the drawable's name. draw turns that name into a card number and checks that
 * every text view shows rules[number % 13] and that the info button is visible. The tests check
 * that a draw takes the card out of the activity's cardByNum list, that the info dialog explains
 * the latest card, and that 52 draws give every card once before the deck is refilled.
 */
package fr.jalderix.bozzo.cod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CardGamesTest {

    /** Rule texts by rank, rank = card number mod 13, 0 being the king. */
    static final int[] COD = {R.string.cod_king, R.string.cod_ace, R.string.cod_2, R.string.cod_3,
            R.string.cod_4, R.string.cod_5, R.string.cod_6, R.string.cod_7, R.string.cod_8,
            R.string.cod_9, R.string.cod_10, R.string.cod_jack, R.string.cod_queen};
    /**
     * Indexed like COD, so card 27 gives 27 % 13 = 1, the ace text, and card 13 gives 0, the king
     * text.
     */
    static final int[] ROF = {R.string.rof_king, R.string.rof_ace, R.string.rof_2, R.string.rof_3,
            R.string.rof_4, R.string.rof_5, R.string.rof_6, R.string.rof_7, R.string.rof_8,
            R.string.rof_9, R.string.rof_10, R.string.rof_jack, R.string.rof_queen};
    /**
     * Dialog texts for the info button, indexed like COD and expected on both screens.
     */
    static final int[] INFO = {R.string.info_cod_king, R.string.info_cod_ace, R.string.info_cod_2,
            R.string.info_cod_3, R.string.info_cod_4, R.string.info_cod_5, R.string.info_cod_6,
            R.string.info_cod_7, R.string.info_cod_8, R.string.info_cod_9, R.string.info_cod_10,
            R.string.info_cod_jack, R.string.info_cod_queen};

    /** The views of one card screen. */
    static class Screen {
        final Activity activity;
        /**
         * card is the tappable image view; info is the button that opens the rule dialog.
         */
        final int card, info;
        /**
         * texts holds the four text views that must all show the same rule; rules is the table
         * indexed by rank.
         */
        final int[] texts, rules;

        Screen(Activity activity, int card, int info, int[] texts, int[] rules) {
            this.activity = activity;
            this.card = card;
            this.info = info;
            this.texts = texts;
            this.rules = rules;
        }

        static Screen cod() {
            return new Screen(Robolectric.buildActivity(CoDDrawCard.class).setup().get(), R.id.imageView,
                    R.id.imageButton, new int[] {R.id.textView, R.id.textView4, R.id.textView5, R.id.textView6}, COD);
        }

        static Screen rof() {
            return new Screen(Robolectric.buildActivity(RoFDrawCard.class).setup().get(), R.id.imageView2,
                    R.id.imageButton2, new int[] {R.id.textView2, R.id.textView7, R.id.textView8, R.id.textView9}, ROF);
        }

        /** Taps the card, lets the flip end and returns the name of the drawable shown. */
        String tap() {
            ImageView image = activity.findViewById(card);
            image.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        /** Taps the card, checks that all texts show the rule of the drawn rank, and returns its number. */
        int draw() {
            // "card12" gives 12. The card back's name would not parse, so draw is only used where
            // a face is expected.
            int number = Integer.parseInt(tap().substring("card".length()));
            for (int text : texts) {
                assertEquals(activity.getString(rules[number % 13]), text(text));
            }
            assertEquals(View.VISIBLE, activity.findViewById(info).getVisibility());
            return number;
        }

        String text(int id) {
            return ((TextView) activity.findViewById(id)).getText().toString();
        }
    }

    private static void assertDrawLeavesDeck(Screen screen, List<String> deck) {
        int number = screen.draw();
        // The deck starts at 52, so one draw on a fresh activity must leave 51 cards without the
        // drawn one.
        assertEquals(51, deck.size());
        assertFalse(deck.contains("card" + number));
    }

    @Test
    public void codDrawShowsTheRuleOfTheCardAndTakesItOut() {
        Screen screen = Screen.cod();
        assertDrawLeavesDeck(screen, ((CoDDrawCard) screen.activity).cardByNum);
    }

    @Test
    public void rofDrawShowsTheRuleOfTheCardAndTakesItOut() {
        Screen screen = Screen.rof();
        assertDrawLeavesDeck(screen, ((RoFDrawCard) screen.activity).cardByNum);
    }

    @Test
    public void infoButtonExplainsTheLastDrawnCardOnBothScreens() {
        for (Screen screen : new Screen[] {Screen.cod(), Screen.rof()}) {
            screen.draw();
            // Drawing twice makes the dialog prove it follows the latest card and not the first
            // one.
            int number = screen.draw();
            screen.activity.findViewById(screen.info).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.activity.getString(INFO[number % 13]), shadowOf(dialog).getMessage().toString());
            assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            // Pressing OK closes the dialog before the next screen's dialog is looked up.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void deckGivesEachCardOnceThenIsRefilledOnBothScreens() {
        for (Screen screen : new Screen[] {Screen.cod(), Screen.rof()}) {
            Set<Integer> drawn = new HashSet<>();
            for (int i = 0; i < 52; i++) {
                drawn.add(screen.draw());
            }
            // 52 distinct numbers from 52 draws means no card came out twice.
            assertEquals(52, drawn.size());

            // The 53rd tap finds the deck empty: it shows the back, the tap hint in the first text
            // and hides the info button on both screens.
            assertEquals("card_back_black", screen.tap());
            assertEquals(screen.activity.getString(R.string.cod_rule), screen.text(screen.texts[0]));
            assertEquals(View.GONE, screen.activity.findViewById(screen.info).getVisibility());

            // A draw after the empty tap must succeed, which shows the deck was refilled.
            screen.draw();
        }
    }
}
