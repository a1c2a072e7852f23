/*
 * Lets the user choose English or French in a single-choice dialog and applies the choice on OK.
 * The OK handler sets the locale in the app's resource configuration. It then restarts the hosting
 * activity with its own intent, so layouts and strings reload in that language.
 */
package fr.jalderix.bozzo.cod;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageSelector extends DialogFragment {

    String[] lang;
    int langChoice;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // liste des langues
        lang = new String[2];
        lang[0] = "English";
        lang[1] = "Fran\u00e7ais";
        // -1 leaves no row preselected. If OK is pressed without a choice, neither case matches
        // and the activity restarts with the locale unchanged.
        langChoice = -1;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setSingleChoiceItems(lang, langChoice, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                langChoice = which;
            }
        })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // changement de la langue
                        Resources res = getContext().getResources();
                        DisplayMetrics dm = res.getDisplayMetrics();
                        Configuration conf = res.getConfiguration();
                        switch (langChoice){
                            // Cases follow the order of lang: index 0 is English, index 1 French.
                            case 0: conf.setLocale(new Locale("en"));break;
                            case 1: conf.setLocale(new Locale("fr"));break;
                        }
                        res.updateConfiguration(conf, dm);

                        // The intent is read before finish so the same activity can be started
                        // again with the updated resources.
                        Intent refresh = getActivity().getIntent();
                        getActivity().finish();
                        startActivity(refresh);
                    }
                });

        return builder.create();
    }
}
