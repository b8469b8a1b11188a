package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import telvatra.education.karnmap.R;

/**
 * Esta pantalla pilla el listado de todas las ayudas individuales disponibles y carga la seleccionada en pantalla.
 */
public class FragmentHelpList extends FragmentParent {

    /**
     * FragmentParent prefixes this with "FRAG: " before sending it to Analytics.
     */
    private static final String SCREEN_NAME = "Ayuda menu";

    /* Views */
    private ListView listView;

    public static FragmentHelpList newInstance() {
        return new FragmentHelpList();
    }

    @Override
    public void attachViews(View v, Context c) {
        /* Findviewbyid */
        listView = v.findViewById(R.id.ListView1);
    }

    @Override
    public void fillViews(Context c) {
        /* Load list contents */
        final String[] temas={ // (strings) Pon aquí los nombres de las pantallas de ayuda
                getString(R.string.ayuda_variables),
                getString(R.string.ayuda_karnauto),
                getString(R.string.ayuda_traductor),
                getString(R.string.ayuda_traductor1),
                getString(R.string.ayuda_traductor2),
                getString(R.string.ayuda_conversor)
        };
        // The array order is the key order. The clicked row's position goes straight to
        // FragmentHelpPosition as its HELP_*_KEY, so row 0 must stay variables and row 5
        // conversor. Adding or moving an entry here needs the same change in those keys.
        ArrayAdapter<String> av=new ArrayAdapter<String>(this.getMainActivity(), android.R.layout.simple_list_item_1,
                android.R.id.text1, temas);
        listView.setAdapter(av); // Set a list view and load the content into it

        /* Set a click listener so we can launch the individual selected help content */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                lanzarAyuda(position); // Launch the selected help screen
            }
        });
    }

    /**
     * Slightly special procedure to launch the selected help content screen. It launches a new FragmentHelpPosition showing the selected help content.
     * @param posicion The selected help content ID, provided by the click listener.
     */
    public void lanzarAyuda(int posicion){
        // The position is set before loadFragment because FragmentHelpPosition reads it in
        // fillViews when its view is created. Individual-help mode stays off, so that screen's
        // toolbar gets no help key.
        FragmentHelpPosition fhelp = FragmentHelpPosition.newInstance();
        fhelp.setPosition(posicion);
        getMainActivity().loadFragment(fhelp, false);
    }

    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.ayuda), false);
    }

    @Override
    public void configureBanner() {
        getMainActivity().configureBanner(true);
    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }

    /* Aquí están los onResume, onPause, onAttach y onDetach para saber donde estás */

    @Override
    public void onResume() {
        super.onResume();
        // Logged after super.onResume, so the FragmentParent screen hit and log come first.
        Log.d("FragmentHelpList", "RESUME: " + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentHelpList", "PAUSE: " + this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("FragmentHelpList", "ATTACH: " + this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("FragmentHelpList", "DETACH: " + this.getClass().getSimpleName());
    }

    @Override
    public int getInflateView() {
        return R.layout.frag_help_list;
    }

}
