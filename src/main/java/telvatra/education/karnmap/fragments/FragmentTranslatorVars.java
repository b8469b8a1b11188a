/*
 * Translator menu. Five layouts share one click listener, which loads one of the four translator
 * fragments or the variables screen. A text view shows the active variables, cut to the chosen
 * variable count. Both values come from the "ListasVariables" shared preferences, keyed by the
 * index stored under "itemelegido". FragmentParent runs attachViews before fillViews, then sets
 * the toolbar with the translator help key and calls configureBanner with false.
 */
package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telvatra.education.karnmap.R;

/**
 * Presents the user with the list of available translation options, for quick access. It is more or less equivalent to the FragmentKarnAutoVars screen.
 */
public class FragmentTranslatorVars extends FragmentParent {

    private static final String SCREEN_NAME = "Traductor menú"; // This data will be passed to analytics

    /* Layouts */
    private RelativeLayout rlButtonVariables;
    private RelativeLayout rlButtonTranslatorTable;
    private RelativeLayout rlButtonTranslatorMiniterms;
    private RelativeLayout rlButtonTranslatorMaxiterms;
    private RelativeLayout rlButtonTranslatorExpression;

    /* Text views */
    private TextView tvVariables;

    public static FragmentTranslatorVars newInstance() {
        return new FragmentTranslatorVars();
    }

    @Override
    public void attachViews(View v, Context c) {
        rlButtonTranslatorTable = v.findViewById(R.id.rlButtonTranslatorTable);
        rlButtonTranslatorMiniterms = v.findViewById(R.id.rlButtonTranslatorMiniterms);
        rlButtonTranslatorMaxiterms = v.findViewById(R.id.rlButtonTranslatorMaxiterms);
        rlButtonTranslatorExpression = v.findViewById(R.id.rlButtonTranslatorExpression);
        rlButtonVariables = v.findViewById(R.id.rlButtonVariables);

        tvVariables = v.findViewById(R.id.tvVariables);
    }

    @Override
    public void fillViews(Context c) {
        // General click listener for all the layouts
        rlButtonTranslatorTable.setOnClickListener(clickListener);
        rlButtonTranslatorMiniterms.setOnClickListener(clickListener);
        rlButtonTranslatorMaxiterms.setOnClickListener(clickListener);
        rlButtonTranslatorExpression.setOnClickListener(clickListener);
        rlButtonVariables.setOnClickListener(clickListener);

        // This code is intended to tell the user what is the active variables list that he's using in the exercises
        SharedPreferences sp = getMainActivity().getSharedPreferences("ListasVariables", 0);
        // The index and the variable count are stored as strings and parsed. Missing keys give -1
        // and 4, and text that is not a whole number makes Integer.valueOf throw
        // NumberFormatException.
        int item = Integer.valueOf(sp.getString("itemelegido", "-1"));
        // With no chosen list this reads key "vars-1" and falls back to the seven-letter default.
        String variables = sp.getString("vars" + item, "GFEDCBA");
        int nval = Integer.valueOf(sp.getString("numvar" + item, "4"));

        // Keeps the last nval letters: with "GFEDCBA" and nval 4, substring(7 - 4, 7) gives
        // "DCBA". nval must be between 0 and the string length or substring throws. The result is
        // appended after a space to the layout's own text, so it relies on freshly inflated views.
        tvVariables.setText(tvVariables.getText() + " " + variables.substring(variables.length() - nval, variables.length()));
    }

    /**
     * Click listener used for launching the different translation fragments, from the user's selection in the available options.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener field is built with the fragment, so it exists before fillViews assigns
            // it. Each id maps to one method below, and any other id is ignored.
            int id = v.getId();
            if (id == R.id.rlButtonTranslatorTable) {
                tablaVerdad();
            } else if (id == R.id.rlButtonTranslatorMiniterms) {
                sumatorioMiniterminos();
            } else if (id == R.id.rlButtonTranslatorMaxiterms) {
                productoMaxiterminos();
            } else if (id == R.id.rlButtonTranslatorExpression) {
                expresionLogica();
            } else if (id == R.id.rlButtonVariables) {
                irVariables();
            }
        }
    };

    @Override
    public void configureToolBar() {
        // Passes HELP_TRADUCTOR_KEY (2), which FragmentHelpPosition maps to the translator help
        // layout and title.
        getMainActivity().configureToolBar(getResources().getString(R.string.traductor), false, FragmentHelpPosition.HELP_TRADUCTOR_KEY);
    }

    @Override
    public void configureBanner() {
        this.getMainActivity().configureBanner(false);
    }

    public void tablaVerdad(){
        // Each of these methods loads a new fragment instance through the main activity, and none
        // of them keeps state in this fragment.
        getMainActivity().loadFragment(FragmentTransTable.newInstance(), false);
    }

    public void sumatorioMiniterminos(){
        getMainActivity().loadFragment(FragmentTransMiniterms.newInstance(), false);
    }

    public void productoMaxiterminos(){
        getMainActivity().loadFragment(FragmentTransMaxterms.newInstance(), false);
    }

    public void expresionLogica(){
        getMainActivity().loadFragment(FragmentTransLogicExpression.newInstance(), false);
    }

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
        // Logs before calling super, so this line comes before FragmentParent's screen tracking
        // and log. The other lifecycle methods here run in the reverse order.
        Log.d("FragmentTranslatorVars", "RESUME: " + this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentTranslatorVars", "PAUSE: " + this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("FragmentTranslatorVars", "ATTACH: " + this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("FragmentTranslatorVars", "DETACH: " + this.getClass().getSimpleName());
    }

    @Override
    public int getInflateView() {
        return R.layout.frag_translator_vars;
    }

}
