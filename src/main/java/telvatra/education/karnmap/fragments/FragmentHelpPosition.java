package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import telvatra.education.karnmap.R;

/**
 * This screen loads a specific help content, selected by its position key, into a container layout.
 */
public class FragmentHelpPosition extends FragmentParent {

    /* Views */
    private FrameLayout flContainer;

    /* Statics */
    private static final String SCREEN_NAME = "Ayuda: ";
    /**
     * Keys 0 to 5 equal the row positions of the list in FragmentHelpList, which passes the
     * clicked position unchanged. Renumbering them changes which help each row opens.
     */
    public static final int HELP_VARIABLES_KEY = 0; // Key for the variables list help
    public static final int HELP_KARNAUTO_KEY = 1; // Key for the Karnauto menu help
    public static final int HELP_TRADUCTOR_KEY = 2;
    public static final int HELP_TRADUCTOR1_KEY = 3;
    public static final int HELP_TRADUCTOR2_KEY = 4;
    public static final int HELP_CONVERSOR_KEY = 5;
    /**
     * Keys with no case in the switches below, such as this one, leave the container empty. They
     * also use the generic help title and give an empty stats name.
     */
    public static final int HELP_TUTORIAL = 10;
    public static final int HELP_EXIT = 15; // Toolbar key used when this screen is shown as an individual help
    public static final int HELP_UNDEFINED_KEY = -1;

    /* Instances */
    private int position = HELP_VARIABLES_KEY;
    /**
     * Both fields are read when the view is created, so they must be set before loadFragment.
     * Without setPosition the screen shows the variables help, key 0.
     */
    private boolean isIndividualHelp = false;

    public static FragmentHelpPosition newInstance() {
        return new FragmentHelpPosition();
    }

    /**
     * Sets the help content to display before launching this fragment.
     * @param pos One of the HELP_*_KEY values.
     */
    public void setPosition(int pos){
        this.position = pos;
    }

    /**
     * Marks this screen as an individual help, which changes how the toolbar is configured.
     * @param b True if this is an individual help screen.
     */
    public void setIndividualHelp(boolean b) {
        this.isIndividualHelp = b;
    }

    @Override
    public void attachViews(View v, Context c) {
        flContainer = v.findViewById(R.id.flContainer);
    }

    /**
     * Inflate the specific layout given the position key which is passed on to this fragment by the user's selection in the FragmentHelpList screen
     * @param c
     */
    @Override
    public void fillViews(Context c) {
        // Inflated with no parent, so the root's layout_* attributes are dropped. addView then
        // gives it the FrameLayout default of match_parent in both directions.
        View vInflado = null;
        /* If the position is undefined, there's nothing to load */
        if(position == HELP_UNDEFINED_KEY) return;

        switch(position) {
            case HELP_VARIABLES_KEY:
                vInflado = getMainActivity().getLayoutInflater().inflate(R.layout.ayuda_variables, null);
                break;
            case HELP_KARNAUTO_KEY:
                vInflado = getMainActivity().getLayoutInflater().inflate(R.layout.ayuda_karnauto, null);
                break;
            case HELP_TRADUCTOR_KEY:
                vInflado = getMainActivity().getLayoutInflater().inflate(R.layout.ayuda_traductor, null);
                break;
            case HELP_TRADUCTOR1_KEY:
                vInflado = getMainActivity().getLayoutInflater().inflate(R.layout.ayuda_traductor1, null);
                break;
            case HELP_TRADUCTOR2_KEY:
                vInflado = getMainActivity().getLayoutInflater().inflate(R.layout.ayuda_traductor2, null);
                break;
            case HELP_CONVERSOR_KEY:
                vInflado = getMainActivity().getLayoutInflater().inflate(R.layout.ayuda_conversor, null);
                break;
        }
        // vInflado stays null for any key not listed above, and the container is then left empty.
        if(vInflado != null)
            flContainer.addView(vInflado);
    }

    @Override
    public void configureToolBar() {
        // Runs from onViewCreated after fillViews; the title depends only on position.
        String title = getTitleForScreenByPosition();
        if(isIndividualHelp)
           /* Configure action bar with the individual help key */
            getMainActivity().configureToolBar(title, false, HELP_EXIT);
        else
            getMainActivity().configureToolBar(title, false);
    }

    @Override
    public void configureBanner() {
        getMainActivity().configureBanner(false);
    }

    @Override
    public String getScreenNameForAnalytics() {
        // For position 3 this gives "Ayuda: traductor logic expressions", which FragmentParent
        // sends as "FRAG: Ayuda: traductor logic expressions".
        return SCREEN_NAME + getTitleForStatsByPosition();
    }

    /**
     * This is used for getting a proper and friendly title for the screen
     * @return The title to be used in the action bar.
     */
    public String getTitleForScreenByPosition(){
        switch(position) {
            case HELP_VARIABLES_KEY:
                return getString(R.string.ayuda_variables);
            case HELP_KARNAUTO_KEY:
                return getString(R.string.ayuda_karnauto);
            case HELP_TRADUCTOR_KEY:
                return getString(R.string.ayuda_traductor);
            case HELP_TRADUCTOR1_KEY:
                return getString(R.string.ayuda_traductor1);
            case HELP_TRADUCTOR2_KEY:
                return getString(R.string.ayuda_traductor2);
            case HELP_CONVERSOR_KEY:
                return getString(R.string.ayuda_conversor);
            default:
                // Fallback title for undefined or unlisted keys.
                return getMainActivity().getResources().getString(R.string.ayuda);
        }
    }

    /**
     * This is used for getting an ID as a title, so you can see the selected help content in your stats
     * @return The title to be sent to the Analytics application
     */
    public String getTitleForStatsByPosition(){
        // Literal names rather than string resources, so the stats value does not change with the
        // app language.
        switch(position) {
            case HELP_VARIABLES_KEY:
                return "variables";
            case HELP_KARNAUTO_KEY:
                return "karnauto";
            case HELP_TRADUCTOR_KEY:
                return "traductor";
            case HELP_TRADUCTOR1_KEY:
                return "traductor logic expressions";
            case HELP_TRADUCTOR2_KEY:
                return "traductor tablas";
            case HELP_CONVERSOR_KEY:
                return "conversor";
            default:
                // Unknown keys give an empty name, so the analytics name is just "Ayuda: ".
                return "";
        }
    }

    /* Aquí están los onResume, onPause, onAttach y onDetach para saber donde estás */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("FragmentHelpPosition", "RESUME: " + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentHelpPosition", "PAUSE: " + this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("FragmentHelpPosition", "ATTACH: " + this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("FragmentHelpPosition", "DETACH: " + this.getClass().getSimpleName());
    }

    @Override
    public int getInflateView() {
        return R.layout.frag_help_position;
    }
}
