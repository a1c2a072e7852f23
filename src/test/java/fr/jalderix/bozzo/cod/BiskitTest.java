/*
 * Robolectric tests for the dice screen, each building one Biskit activity. roll taps the first
 * die, lets the main looper run 1200 ms, reads both faces from the drawables, runs 100 ms more and
 * checks both text views against expected. expected recomputes the rule text from the two faces.
 * everyRuleGivesItsText rolls until ten distinct texts have appeared.
 */
package fr.jalderix.bozzo.cod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiskitTest {

    private final Biskit biskit = Robolectric.buildActivity(Biskit.class).setup().get();

    private int face(int id) {
        ImageView dice = biskit.findViewById(id);
        // The face comes from the resource entry name the drawable was created from, so "dice_4"
        // gives 4.
        String name = biskit.getResources().getResourceEntryName(shadowOf(dice.getDrawable()).getCreatedFromResId());
        return Integer.parseInt(name.substring("dice_".length()));
    }

    /** The text the game's rules give for the pair. */
    private String expected(int d1, int d2) {
        int sum = d1 + d2;
        if (d1 == d2) {
            // Doubles are checked before any sum: 5-5 (sum 10) adds the biskit_10 line and 6-6
            // adds biskit_66 under the double text.
            String more = sum == 10 ? "\n" + biskit.getString(R.string.biskit_10)
                    : d1 == 6 ? "\n" + biskit.getString(R.string.biskit_66) : "";
            return biskit.getString(R.string.biskit_double) + more;
        }
        // Checked in order, so 1-2 gives biskit_3, 3-4 biskit_7, 5-1 (product 5) biskit_51, 4-5
        // biskit_9, 5-6 biskit_11, 4-6 biskit_10, and 2-4 the default.
        return biskit.getString(sum == 3 ? R.string.biskit_3 : sum == 7 ? R.string.biskit_7
                : d1 * d2 == 5 ? R.string.biskit_51 : sum == 9 ? R.string.biskit_9
                : sum == 11 ? R.string.biskit_11 : sum == 10 ? R.string.biskit_10 : R.string.biskit_default);
    }

    /** Taps a die, checks the texts stay empty while the dice roll, then show the settled pair's text. */
    private String roll() {
        TextView txt = biskit.findViewById(R.id.textView3);
        TextView txtBis = biskit.findViewById(R.id.textView10);
        biskit.findViewById(R.id.imageView3).performClick();
        // At 1200 ms the faces can be read but both texts must still be empty; the next 100 ms
        // must fill them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("", txt.getText().toString());
        assertEquals("", txtBis.getText().toString());
        int d1 = face(R.id.imageView3);
        int d2 = face(R.id.imageView4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String text = expected(d1, d2);
        assertEquals(text, txt.getText().toString());
        assertEquals(text, txtBis.getText().toString());
        return text;
    }

    @Test
    public void rollShowsTheSettledPairsTextOnceTheDiceStop() {
        roll();
        roll();
    }

    @Test
    public void everyRuleGivesItsText() {
        // double, 6-6, 5-5, sums 3, 7, 9, 10 and 11, the pair 5-1 and the default: ten texts.
        Set<String> seen = new HashSet<>();
        // The 2000-roll bound makes an unreachable rule fail on the count assertion instead of
        // looping forever.
        for (int i = 0; i < 2000 && seen.size() < 10; i++) {
            seen.add(roll());
        }
        assertEquals(10, seen.size());
    }
}
