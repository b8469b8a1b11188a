/*
 * Main menu screen. Four layouts share one click listener, and each tap loads the matching feature
 * fragment through the main activity. FragmentParent inflates frag_main, binds and fills the
 * views, sets the toolbar and banner, and reports "Pantalla principal" as the screen name on each
 * resume.
 */
package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import telvatra.education.karnmap.R;

/**
 * Presents the main app menu to the user, allowing him to access the main functionalities of the app -tutorial, play Karnauto, use the translator, use the converter...
 */
public class FragmentMain extends FragmentParent {

    private static final String SCREEN_NAME = "Pantalla principal"; // Name for Analytics

    /* Layouts */
    private RelativeLayout rlButtonTutorial;
    private RelativeLayout rlButtonKarnauto;
    private RelativeLayout rlButtonTranslator;
    private RelativeLayout rlButtonConverter;

    public static FragmentMain newInstance() {
        return new FragmentMain();
    }

    @Override
    public void attachViews(View v, Context c) {
        // These ids must exist in frag_main, because fillViews calls setOnClickListener on each
        // result without a null check, and findViewById returns null for an id it can't find.
        rlButtonTutorial = v.findViewById(R.id.rlButtonTutorial);
        rlButtonKarnauto = v.findViewById(R.id.rlButtonKarnauto);
        rlButtonTranslator = v.findViewById(R.id.rlButtonTranslator);
        rlButtonConverter = v.findViewById(R.id.rlButtonConverter);
    }

    @Override
    public void fillViews(Context c) {
        // General click listener for all the layouts
        rlButtonTutorial.setOnClickListener(clickListener);
        rlButtonKarnauto.setOnClickListener(clickListener);
        rlButtonTranslator.setOnClickListener(clickListener);
        rlButtonConverter.setOnClickListener(clickListener);
    }

    @Override
    public void configureToolBar() {
        // Uses the app name as the title and passes true where the other menu screens pass false.
        getMainActivity().configureToolBar(getResources().getString(R.string.app_name), true);
    }

    @Override
    public void configureBanner() {
        getMainActivity().configureBanner(true);
    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }

    /**
     * Click listener used for loading the different app functionality fragments from the user's selection in the main layout.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Compares the clicked view's id against each button id in turn and loads a new
            // fragment instance for the first match. A view whose id matches no branch is ignored.
            // The listener is a field created with the fragment, so it exists before fillViews
            // hands it to the layouts.
            int id = view.getId();
            if (id == R.id.rlButtonTutorial) {
                getMainActivity().loadFragment(FragmentTutorial.newInstance(), false);
            } else if (id == R.id.rlButtonHelp) {
                getMainActivity().loadFragment(FragmentHelpList.newInstance(), false);
            } else if (id == R.id.rlButtonKarnauto) {
                getMainActivity().loadFragment(FragmentKarnAutoVars.newInstance(), false);
            } else if (id == R.id.rlButtonTranslator) {
                getMainActivity().loadFragment(FragmentTranslatorVars.newInstance(), false);
            } else if (id == R.id.rlButtonVariables) {
                getMainActivity().loadFragment(FragmentVariables.newInstance(), false);
            } else if (id == R.id.rlButtonConverter) {
                getMainActivity().loadFragment(FragmentConversor.newInstance(), false);
            }
        }

    };

    /* Aquí están los onResume, onPause, onAttach y onDetach para saber donde estás */

    @Override
    public void onResume() {
        // Calling super first sends the Analytics screen view before this class logs its own
        // lifecycle line.
        super.onResume();
        Log.d("FragmentMain", "RESUME: " + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentMain", "PAUSE: " + this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("FragmentMain", "ATTACH: " + this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("FragmentMain", "DETACH: " + this.getClass().getSimpleName());
    }

    @Override
    public int getInflateView() {
        // FragmentParent.onCreateView inflates this layout without attaching it to the container.
        return R.layout.frag_main;
    }
}
