/*
 * Simulates a roll of two dice on a portrait screen with an up arrow in the action bar. Each
 * rollDice call picks the final pair first, then queues timed callbacks on the UI thread. Ten
 * random shuffle frames run at 100 ms steps, the real faces appear at 1100 ms and a verdict text
 * appears at 1300 ms. The verdict goes into two text views and is cleared when the roll starts, so
 * it appears only after the dice settle.
 */
package fr.jalderix.bozzo.cod;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Biskit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setSupportActionBar has to run before getSupportActionBar, whose result is then used
        // without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biskit);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setSupportActionBar(findViewById(R.id.my_child_toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.menu_biskit));
    }

    public void rollDice(View v)
    {
        // Math.random() is in [0,1), so times 6 plus 1, truncated, gives 1 to 6. For example 0.58
        // gives 4.48, which becomes 4. These two values decide both the final faces and the
        // verdict.
        int rand1 = (int) (Math.random()*6+1);
        int rand2 = (int) (Math.random()*6+1);
        final ImageView dice1 = findViewById(R.id.imageView3);
        final ImageView dice2 = findViewById(R.id.imageView4);
        final TextView txt = findViewById(R.id.textView3);
        final TextView txtBis = findViewById(R.id.textView10);
        final String resDice1 = "dice_"+rand1;
        final String resDice2 = "dice_"+rand2;
        // Faces are found by name, so drawables named dice_1 to dice_6 must exist; getIdentifier
        // returns 0 for a missing name.
        final int idDice1 = getResources().getIdentifier(resDice1,"drawable", getPackageName());
        final int idDice2 = getResources().getIdentifier(resDice2,"drawable", getPackageName());
        txt.setText("");
        txtBis.setText("");

        // This Handler posts to the current thread's looper, which is the UI thread here, so the
        // callbacks may change views.
        Handler myHandler = new Handler();

        for(int i=0; i<10; i++)
        {
            // Frame i fires at i*100 ms, giving frames at 0, 100, ... 900 ms. Each frame shows
            // fresh random faces that have no effect on the outcome.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int rDice1 = (int) (Math.random()*6+1);
                    int rDice2 = (int) (Math.random() * 6 + 1);

                    String sDice1 = "dice_"+rDice1;
                    String sDice2 = "dice_"+rDice2;

                    dice1.setImageResource(getApplicationContext().getResources().getIdentifier(sDice1, "drawable", getApplicationContext().getPackageName()));
                    dice2.setImageResource(getApplicationContext().getResources().getIdentifier(sDice2, "drawable", getApplicationContext().getPackageName()));
                }
            }, i*100);
        }

        // This fires after the last shuffle frame at 900 ms and sets the pre-drawn pair. The new
        // Handler posts to the same thread, so the delays alone decide the order.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dice1.setImageResource(idDice1);
                dice2.setImageResource(idDice2);
            }
        }, 1100);

        // Doubles are checked first. For example 5 and 5 get the double text plus the sum-10 text,
        // not the plain sum-10 branch below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if(rand1 == rand2)
                {
                    if(rand1+rand2 == 10) {
                        txt.setText(getString(R.string.biskit_double)+"\n"+getString(R.string.biskit_10));
                        txtBis.setText(getString(R.string.biskit_double)+"\n"+getString(R.string.biskit_10));
                    } else {
                        if(rand1 == 6) {
                            txt.setText(getString(R.string.biskit_double)+"\n"+getString(R.string.biskit_66));
                            txtBis.setText(getString(R.string.biskit_double)+"\n"+getString(R.string.biskit_66));
                        } else {
                            txt.setText(getString(R.string.biskit_double));
                            txtBis.setText(getString(R.string.biskit_double));
                        }
                    }
                } else {
                    // Non-doubles are tested in order and the first match wins: sum 3, sum 7, the
                    // 5-and-1 pair, sum 9, sum 11, sum 10, then the default. For example 4 and 6
                    // get the sum-10 text, while 2 and 4 get the default.
                    if(rand1+rand2 == 3) {
                        txt.setText(getString(R.string.biskit_3));
                        txtBis.setText(getString(R.string.biskit_3));
                    } else {
                        if(rand1+rand2 == 7) {
                            txt.setText(getString(R.string.biskit_7));
                            txtBis.setText(getString(R.string.biskit_7));
                        } else {
                            // This is the only case chosen by faces rather than by sum, since 2
                            // and 4 also add up to 6.
                            if((rand1 == 5 && rand2 == 1) || (rand1 == 1 && rand2 == 5) ) {
                                txt.setText(getString(R.string.biskit_51));
                                txtBis.setText(getString(R.string.biskit_51));
                            } else {
                                if (rand1 + rand2 == 9) {
                                    txt.setText(getString(R.string.biskit_9));
                                    txtBis.setText(getString(R.string.biskit_9));
                                } else {
                                    if(rand1 + rand2 == 11) {
                                        txt.setText(getString(R.string.biskit_11));
                                        txtBis.setText(getString(R.string.biskit_11));
                                    } else {
                                        if ((rand1 + rand2) == 10) {
                                            txt.setText(getString(R.string.biskit_10));
                                            txtBis.setText(getString(R.string.biskit_10));
                                        } else {
                                            txt.setText(getString(R.string.biskit_default));
                                            txtBis.setText(getString(R.string.biskit_default));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, 1300);
    }
}
