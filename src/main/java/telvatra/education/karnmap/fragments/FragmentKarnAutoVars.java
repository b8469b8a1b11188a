/*
 * Shows the three game choices and a variables button, and labels each game button with the
 * trailing letters of the active variables list read from shared preferences. FragmentParent
 * inflates the layout from getInflateView, then calls attachViews, fillViews, configureToolBar and
 * configureBanner in that order, so the fields bound in attachViews are set before fillViews uses
 * them. Every tap goes through one shared listener, which either starts a game activity through
 * the main activity or loads FragmentVariables.
 */
package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telvatra.education.karnmap.CincoVariables;
import telvatra.education.karnmap.CuatroVariables;
import telvatra.education.karnmap.R;
import telvatra.education.karnmap.TresVariables;

/**
 * Asks the user to select the Karnauto game they want to play, according to the current selected variables list, and launches the selected activity.
 */
public class FragmentKarnAutoVars extends FragmentParent {

    /**
     * FragmentParent prefixes this name and sends it as a screen view hit on each resume.
     */
    private static final String SCREEN_NAME = "Karnauto menú"; // Name for Analytics

    /**
     * Bound in attachViews. The layouts receive the click listener, and the text views get the
     * variable letters appended.
     */
    private RelativeLayout rlButtonKarnauto3v;
    private RelativeLayout rlButtonKarnauto4v;
    private RelativeLayout rlButtonKarnauto5v;
    private RelativeLayout rlButtonVariables;
    private TextView tvButtonKarnauto3v;
    private TextView tvButtonKarnauto4v;
    private TextView tvButtonKarnauto5v;
    private TextView tvButtonVariables;

    public static FragmentKarnAutoVars newInstance() {
        return new FragmentKarnAutoVars();
    }

    @Override
    public void attachViews(View v, Context c) {
        rlButtonKarnauto3v = v.findViewById(R.id.rlButtonKarnauto3v);
        rlButtonKarnauto4v = v.findViewById(R.id.rlButtonKarnauto4v);
        rlButtonKarnauto5v = v.findViewById(R.id.rlButtonKarnauto5v);
        rlButtonVariables = v.findViewById(R.id.rlButtonVariables);
        tvButtonKarnauto3v = v.findViewById(R.id.tvButtonKarnauto3v);
        tvButtonKarnauto4v = v.findViewById(R.id.tvButtonKarnauto4v);
        tvButtonKarnauto5v = v.findViewById(R.id.tvButtonKarnauto5v);
        tvButtonVariables = v.findViewById(R.id.tvButtonVariables);
    }

    @Override
    public void fillViews(Context c) {
        // General click listener for all the layouts
        rlButtonKarnauto3v.setOnClickListener(clickListener);
        rlButtonKarnauto4v.setOnClickListener(clickListener);
        rlButtonKarnauto5v.setOnClickListener(clickListener);
        rlButtonVariables.setOnClickListener(clickListener);

        // This code is intended to tell the user what is the active variables list that he's using in the exercises
        SharedPreferences sp = getMainActivity().getSharedPreferences("ListasVariables", 0);
        // The chosen list index is stored as a string, so it is parsed here. A missing key gives
        // -1, and a value that is not a whole number makes Integer.valueOf throw
        // NumberFormatException.
        int item = Integer.valueOf(sp.getString("itemelegido", "-1"));
        // With no chosen list the key becomes "vars-1", and if that key is absent the seven-letter
        // default is used.
        String variables = sp.getString("vars" + item, "GFEDCBA");

        // Each label keeps the layout's text and appends the last 3, 4 or 5 letters of the list,
        // ending at index 7. With "GFEDCBA" the buttons get CBA, DCBA and EDCBA. The stored string
        // needs at least seven characters or substring throws. Because the text is appended, this
        // relies on views freshly inflated before each fillViews call.
        tvButtonKarnauto3v.setText(tvButtonKarnauto3v.getText() + "\n" + variables.substring(4, 7));
        tvButtonKarnauto4v.setText(tvButtonKarnauto4v.getText() + "\n" + variables.substring(3, 7));
        tvButtonKarnauto5v.setText(tvButtonKarnauto5v.getText() + "\n" + variables.substring(2, 7));
        tvButtonVariables.setText(getString(R.string.variables_2lines));
    }

    /**
     * Click listener used for launching the different Karnauto activities, from the user's selection in the available game options.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The listener field is created with the fragment, so it already exists when fillViews
            // attaches it. It dispatches on the clicked view's id, and an id with no branch does
            // nothing.
            int id = view.getId();
            if (id == R.id.rlButtonKarnauto3v) {
                tresVariables();
            } else if (id == R.id.rlButtonKarnauto4v) {
                cuatroVariables();
            } else if (id == R.id.rlButtonKarnauto5v) {
                cincoVariables();
            } else if (id == R.id.rlButtonVariables) {
                irVariables();
            }
        }
    };

    @Override
    public void configureToolBar() {
        // Passes HELP_KARNAUTO_KEY (1), which FragmentHelpPosition maps to the Karnauto help
        // layout and title.
        getMainActivity().configureToolBar(getResources().getString(R.string.karn_auto), false, FragmentHelpPosition.HELP_KARNAUTO_KEY);
    }

    @Override
    public void configureBanner() {
        getMainActivity().configureBanner(true);
    }

    // TODO: Pass the number of variables as a parameter. Single call to this procedure.
    public void tresVariables(){
        // The game activity is chosen by class, and starting it is left to the main activity's
        // tryLaunchActivityOrIntersticial.
        Intent intent = new Intent(getMainActivity(), TresVariables.class);
        getMainActivity().tryLaunchActivityOrIntersticial(intent);
    }

    public void cuatroVariables(){
        Intent intent = new Intent(getMainActivity(), CuatroVariables.class);
        getMainActivity().tryLaunchActivityOrIntersticial(intent);
    }

    public void cincoVariables(){
        Intent intent = new Intent(getMainActivity(), CincoVariables.class);
        getMainActivity().tryLaunchActivityOrIntersticial(intent);
    }

    /**
     * Opens the variables screen.
     */
    public void irVariables(){
        getMainActivity().loadFragment(FragmentVariables.newInstance(), false);
    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }

    /* Aquí están los onResume, onPause, onAttach y onDetach para saber donde estás */
    @Override
    public void onResume() {
        // Calling super first makes FragmentParent's screen tracking and log run before this
        // class's log line.
        super.onResume();
        Log.d("FragmentKarnAutoVars", "RESUME: " + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentKarnAutoVars", "PAUSE: " + this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("FragmentKarnAutoVars", "ATTACH: " + this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("FragmentKarnAutoVars", "DETACH: " + this.getClass().getSimpleName());
    }


    @Override
    public int getInflateView() {
        return R.layout.frag_karn_auto_vars;
    }

}
