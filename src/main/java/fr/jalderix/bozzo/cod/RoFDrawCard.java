/*
 * Draws cards one at a time, without replacement, from a list of 52 names (card1 to card52) that
 * double as drawable names. pickCardRoF takes a random remaining name, flips the image with a
 * shrink then a grow animation, and shows the rank's rof text in four text views. It then removes
 * the name. When the list is empty, the next click rebuilds it and shows the card back and the
 * rules text instead. The info button passes the last card number to the shared card dialog.
 */
package fr.jalderix.bozzo.cod;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoFDrawCard extends AppCompatActivity {

    /**
     * nbCard stays equal to cardByNum.size(): it is set with the list and decremented with each
     * removal. cardNumber holds the last card drawn, from 1 to 52.
     */
    int nbCard;
    List<String> cardByNum;
    int cardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        nbCard = 52;
        cardByNum = new ArrayList<>();

        for (int i = 0; i < nbCard; i++) {
            cardByNum.add("card" + (i + 1));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ro_fdraw_card);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setSupportActionBar(findViewById(R.id.my_child_toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.menu_rof));
    }


    public void pickCardRoF(View v){
        final ImageView card = findViewById(R.id.imageView2);
        String value = "";
        TextView text = findViewById(R.id.textView2);
        TextView textM = findViewById(R.id.textView7);
        TextView textH = findViewById(R.id.textView8);
        TextView textO = findViewById(R.id.textView9);
        ImageButton infoButton = findViewById(R.id.imageButton2);
        // Math.random()*nbCard, truncated, gives an index from 0 to nbCard-1. For example, with 30
        // cards left, 0.999 gives 29, the last index.
        int r = (int) (Math.random()*nbCard);
        String idString;
        if(nbCard != 0) {
            idString = cardByNum.get(r);
            infoButton.setVisibility(View.VISIBLE);
            // The id is looked up now but applied only in the end listener, while the view is
            // edge-on.
            int id = getResources().getIdentifier(idString,"drawable", getPackageName());
            ObjectAnimator anim = ObjectAnimator.ofFloat(card, "scaleX", 1f, 0f);
            final ObjectAnimator anim2 = ObjectAnimator.ofFloat(card, "scaleX", 0f, 1f);
            anim.setInterpolator(new DecelerateInterpolator());
            anim2.setInterpolator(new AccelerateDecelerateInterpolator());
            // anim2 starts from this listener rather than at once, so the card grows only after
            // shrinking ends. Both animations use the animator's default duration.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    card.setImageResource(id);
                    anim2.start();
                }
            });
            anim.start();
            cardNumber = 1;
            // Turns the name back into its number. For example, "card40" ends at 40, and 40 %
            // 13 = 1 gives an ace.
            while(!idString.equals("card"+cardNumber) && cardNumber<53) {
                cardNumber++;
            }
            // Ranks repeat every 13 numbers. card1, card14, card27 and card40 are aces, and
            // multiples of 13 are kings.
            switch (cardNumber%13) {
                case 0 : value = getString(R.string.rof_king);break;
                case 1 : value = getString(R.string.rof_ace);break;
                case 2 : value = getString(R.string.rof_2);break;
                case 3 : value = getString(R.string.rof_3);break;
                case 4 : value = getString(R.string.rof_4);break;
                case 5 : value = getString(R.string.rof_5);break;
                case 6 : value = getString(R.string.rof_6);break;
                case 7 : value = getString(R.string.rof_7);break;
                case 8 : value = getString(R.string.rof_8);break;
                case 9 : value = getString(R.string.rof_9);break;
                case 10 : value = getString(R.string.rof_10);break;
                case 11 : value = getString(R.string.rof_jack);break;
                case 12 : value = getString(R.string.rof_queen);break;
            }
            text.setText(value);
            textM.setText(value);
            textH.setText(value);
            textO.setText(value);
            Iterator<String> iterator = cardByNum.listIterator();
            while (iterator.hasNext()) {
                String it = iterator.next();
                // Reference comparison finds the entry because idString was read from this same
                // list. Names are unique, so exactly one is removed.
                if(it == idString) {
                    iterator.remove();
                    nbCard--;
                }
            }
        } else {
            // This branch runs only after 52 draws have emptied the list. The click draws nothing:
            // it refills the deck, hides the info button and shows the back, taking the rules text
            // from the cod_rule string.
            nbCard = 52;
            infoButton.setVisibility(View.GONE);
            for (int i = 0; i < nbCard; i++) {
                cardByNum.add("card" + (i + 1));
            }
            card.setImageResource(R.drawable.card_back_black);
            text.setText(getString(R.string.cod_rule));
        }
    }

    /**
     * Passes game 2 so the dialog knows which screen asked. cardNumber is 0 until the first draw,
     * which maps to the king text.
     */
    public void infoCardCoD(View v){
        // The dialog also reduces cardNumber with % 13, so it describes the same rank shown on
        // screen.
        DialogFragment newFragment = InfoCardDialogFragment.newInstance(
                cardNumber,2);
        newFragment.show(getSupportFragmentManager(),"Info");
    }

}
