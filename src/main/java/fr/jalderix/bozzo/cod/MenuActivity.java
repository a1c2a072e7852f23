/*
 * Main portrait screen. Three button handlers each start one game activity with an explicit
 * intent, and the settings item in the options menu opens the language dialog.
 */
package fr.jalderix.bozzo.cod;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_def, menu);

        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The dialog is shown under the tag "Lang" and restarts this activity itself once a
            // language is confirmed.
            LanguageSelector langSelector = new LanguageSelector();
            langSelector.show(getSupportFragmentManager(), "Lang");
            return true;
        }

        // Any other item is left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each clickOn method takes a View so it can act as a click handler. It only starts the target
     * activity, which leaves this one underneath on the back stack.
     */
    public void clickOnCoD(View v){
        Intent myIntent = new Intent(this, CoDDrawCard.class);
        this.startActivity(myIntent);
    }

    public void clickOnRoF(View v){
        Intent myIntent = new Intent(this,RoFDrawCard.class);
        this.startActivity(myIntent);
    }

    public void clickOnBiskit(View v){
        Intent myIntent = new Intent(this,Biskit.class);
        this.startActivity(myIntent);
    }

}
