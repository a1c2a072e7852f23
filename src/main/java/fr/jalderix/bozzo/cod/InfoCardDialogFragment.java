/*
 * Shows an alert dialog describing a card rank. newInstance stores the card number and a game code
 * in the fragment's arguments. onCreate reads them back and chooses the text, and onCreateDialog
 * builds the dialog from that text. onCreate must therefore run before onCreateDialog, which the
 * fragment lifecycle ensures.
 */
package fr.jalderix.bozzo.cod;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class InfoCardDialogFragment extends DialogFragment {

    static InfoCardDialogFragment newInstance(int num, int game) {
        // The values go through setArguments rather than a constructor, so the framework keeps
        // them when it recreates the fragment.
        InfoCardDialogFragment f = new InfoCardDialogFragment();

        Bundle args = new Bundle();
        args.putInt("num", num);
        args.putInt("game",game);
        f.setArguments(args);
        return f;
    }

    String text;
    int mNum;
    int mGame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNum = getArguments().getInt("num");
        mGame = getArguments().getInt("game");
        // Game codes 1 and 2 map to the same info_cod strings. For any other code, text stays
        // null.
        switch (mGame) {
            case 1:
                // mNum % 13 gives the rank: 0 is king, 1 ace, 11 jack and 12 queen. For example 25
                // % 13 = 12, the queen. A number of 0, sent before any draw, also yields the king
                // text.
                switch(mNum%13) {
                    case 0 : text=getString(R.string.info_cod_king);break;
                    case 1 : text=getString(R.string.info_cod_ace);break;
                    case 2 : text=getString(R.string.info_cod_2);break;
                    case 3 : text=getString(R.string.info_cod_3);break;
                    case 4 : text=getString(R.string.info_cod_4);break;
                    case 5 : text=getString(R.string.info_cod_5);break;
                    case 6 : text=getString(R.string.info_cod_6);break;
                    case 7 : text=getString(R.string.info_cod_7);break;
                    case 8 : text=getString(R.string.info_cod_8);break;
                    case 9 : text=getString(R.string.info_cod_9);break;
                    case 10 : text=getString(R.string.info_cod_10);break;
                    case 11 : text=getString(R.string.info_cod_jack);break;
                    case 12 : text=getString(R.string.info_cod_queen);break;
                }
                break;
            case 2:
                switch(mNum%13) {
                    case 0 : text=getString(R.string.info_cod_king);break;
                    case 1 : text=getString(R.string.info_cod_ace);break;
                    case 2 : text=getString(R.string.info_cod_2);break;
                    case 3 : text=getString(R.string.info_cod_3);break;
                    case 4 : text=getString(R.string.info_cod_4);break;
                    case 5 : text=getString(R.string.info_cod_5);break;
                    case 6 : text=getString(R.string.info_cod_6);break;
                    case 7 : text=getString(R.string.info_cod_7);break;
                    case 8 : text=getString(R.string.info_cod_8);break;
                    case 9 : text=getString(R.string.info_cod_9);break;
                    case 10 : text=getString(R.string.info_cod_10);break;
                    case 11 : text=getString(R.string.info_cod_jack);break;
                    case 12 : text=getString(R.string.info_cod_queen);break;
                }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(text)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // The listener is empty, so pressing OK only closes the dialog, as an
                    // AlertDialog button does by default.
                    public void onClick(DialogInterface dialog, int id) {}
                });
        return builder.create();
    }
}
