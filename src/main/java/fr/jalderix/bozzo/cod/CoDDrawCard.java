/*
 * Draws cards without replacement from a 52-card deck held as the drawable names card1 to card52.
 * Each pickCard takes a random remaining name and flips the image view with two chained scale
 * animations. It then writes the rank's text into four text views and removes the name. Once the
 * list is empty, the next click refills it instead of drawing, showing the card back and the rules
 * text. The info button opens a dialog for the last drawn rank.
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

public class CoDDrawCard extends AppCompatActivity {

    /**
     * nbCard tracks cardByNum.size(). cardNumber keeps the number of the last drawn card for the
     * info dialog.
     */
    int nbCard;
    List<String> cardByNum;
    int cardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The deck lives only in these fields, so it starts full again whenever the activity is
        // created anew, for example after the language dialog restarts it.
        nbCard = 52;
        cardByNum = new ArrayList<>();

        for (int i = 0; i < nbCard; i++) {
            cardByNum.add("card" + (i + 1));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_card);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setSupportActionBar(findViewById(R.id.my_child_toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.menu_cod));
    }

    public void pickCard(View v){
        final ImageView card = findViewById(R.id.imageView);
        String value = "";
        TextView text = findViewById(R.id.textView);
        TextView textM = findViewById(R.id.textView4);
        TextView textH = findViewById(R.id.textView5);
        TextView textO = findViewById(R.id.textView6);
        ImageButton infoButton = findViewById(R.id.imageButton);
        // r lies in [0, nbCard), which is a valid index while cards remain. When nbCard is 0, r is
        // 0 and goes unused.
        int r = (int) (Math.random()*nbCard);
        String idString;
        if(nbCard != 0) {
            idString = cardByNum.get(r);
            infoButton.setVisibility(View.VISIBLE);
            int id = getResources().getIdentifier(idString,"drawable", getPackageName());
            // The first animation squeezes the card to zero width. Only when it ends does the
            // listener set the new image and start the second, so the face changes while the card
            // is edge-on.
            ObjectAnimator anim = ObjectAnimator.ofFloat(card, "scaleX", 1f, 0f);
            final ObjectAnimator anim2 = ObjectAnimator.ofFloat(card, "scaleX", 0f, 1f);
            anim.setInterpolator(new DecelerateInterpolator());
            anim2.setInterpolator(new AccelerateDecelerateInterpolator());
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
            // Recovers the card number from its name. For example, "card27" stops at 27, and
            // 27 % 13 = 1 gives an ace.
            while(!idString.equals("card"+cardNumber) && cardNumber<53) {
                cardNumber++;
            }
            // Each rank occurs four times in 1 to 52. For example card2, card15, card28 and card41
            // all give 2, while card13, card26, card39 and card52 give 0, the king.
            switch (cardNumber%13) {
                case 0 : value = getString(R.string.cod_king);break;
                case 1 : value = getString(R.string.cod_ace);break;
                case 2 : value = getString(R.string.cod_2);break;
                case 3 : value = getString(R.string.cod_3);break;
                case 4 : value = getString(R.string.cod_4);break;
                case 5 : value = getString(R.string.cod_5);break;
                case 6 : value = getString(R.string.cod_6);break;
                case 7 : value = getString(R.string.cod_7);break;
                case 8 : value = getString(R.string.cod_8);break;
                case 9 : value = getString(R.string.cod_9);break;
                case 10 : value = getString(R.string.cod_10);break;
                case 11 : value = getString(R.string.cod_jack);break;
                case 12 : value = getString(R.string.cod_queen);break;
            }
            text.setText(value);
            textM.setText(value);
            textH.setText(value);
            textO.setText(value);
            Iterator<String> iterator = cardByNum.listIterator();
            while (iterator.hasNext()) {
                String it = iterator.next();
                // This compares references, and it matches because idString is the same String
                // object read from this list. Each name is in the list once, so one entry is
                // removed and nbCard drops by one.
                if(it == idString) {
                    iterator.remove();
                    nbCard--;
                }
            }
        } else {
            // This branch runs on the click after the 52nd draw, when the list is empty. It
            // refills all 52 names, hides the info button and shows the card back without drawing.
            // cardNumber keeps its last value.
            nbCard = 52;
            infoButton.setVisibility(View.GONE);
            for (int i = 0; i < nbCard; i++) {
                cardByNum.add("card" + (i + 1));
            }
            card.setImageResource(R.drawable.card_back_black);
            text.setText(getString(R.string.cod_rule));
        }

    }

    public void infoCardCoD(View v){
        // Game code 1 selects this screen's branch in the dialog, which reduces cardNumber with %
        // 13 to pick the rank text.
        DialogFragment newFragment = InfoCardDialogFragment.newInstance(
                cardNumber,1);
        newFragment.show(getSupportFragmentManager(),"Info");
    }
}
