/*
 * Lists saved variable sets, reads them from the "ListasVariables" SharedPreferences and marks the
 * one stored as selected. It opens Elegir_Letras with the tapped row's position, or -1 for a new
 * set. onResume calls fillViews, so the list is rebuilt from storage every time the fragment comes
 * back to the front, for example after Elegir_Letras finishes. Storage holds only strings:
 * "numitems" is the entry count, entries are indexed from 1 under "numvar" + i and "vars" + i, and
 * "itemelegido" is the selected index.
 */
package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import telvatra.education.karnmap.Elegir_Letras;
import telvatra.education.karnmap.R;
import telvatra.education.karnmap.Var;
import telvatra.education.karnmap.VarCustomAdapter;

import java.util.ArrayList;

/**
 * Fragmento con la lista de variables guardadas. Permite elegir una existente o crear una nueva.
 */
public class FragmentVariables extends FragmentParent {

    private static final String SCREEN_NAME = "Variables";

    private ListView varList;
    private VarCustomAdapter varAdapter;
    /**
     * Created at declaration, so it is never null. fillViews clears it before refilling, so
     * repeated resumes do not duplicate entries.
     */
    private ArrayList<Var> varArray = new ArrayList<>();
    private Button btNew;

    /**
     * Instancia del fragment.
     */
    public static FragmentVariables newInstance() {
        return new FragmentVariables();
    }

    /*
     *******************************************************************************************
     * Métodos de FragmentParent
     *******************************************************************************************
     */

    @Override
    public void attachViews(View view, Context context) {
        varList = view.findViewById(R.id.listView);
        btNew = view.findViewById(R.id.btNew);
    }

    @Override
    public void fillViews(Context context) {

        btNew.setOnClickListener(this.clickListener);

        if (varArray != null) {
            varArray.clear();
        }

        SharedPreferences sharedPreferences = getMainActivity().getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);

        // A missing count yields "-1". The toast is shown, and the loop below then runs from 1 to
        // -1, that is zero times, so the list comes out empty.
        String strNumItems = sharedPreferences.getString("numitems", "-1");
        if (strNumItems.equals("-1")) {
            Toast.makeText(getMainActivity().getApplicationContext(), getString(R.string.error_cargando_shared_preferences), Toast.LENGTH_SHORT).show();
        }
        String strItemSelected = sharedPreferences.getString("itemelegido", "-1");
        // Integer.valueOf throws NumberFormatException on non-numeric text. The default -1 never
        // equals a loop index, so no row is marked.
        int itemselected = Integer.valueOf(strItemSelected);


        // Storage indexes start at 1. With "numitems" set to "3", it reads numvar1..numvar3 and
        // vars1..vars3, and stored entry i lands at list position i - 1.
        for (int i = 1; i <= Integer.parseInt(strNumItems); i++) {

            String strNumVar = sharedPreferences.getString("numvar" + i, "-1");
            Boolean itemIsSelected = false;
            if (itemselected == i){
                itemIsSelected = true;
            }
            // A missing "numvar" + i key parses as -1, and a missing "vars" + i key is passed on
            // as the string "-1".
            varArray.add(new Var(Integer.parseInt(strNumVar), sharedPreferences.getString("vars" + i, "-1"), itemIsSelected));
        }

        varAdapter = new VarCustomAdapter(getMainActivity(), R.layout.elemento_variables, varArray);

        // With item focus off, a tap on a row reaches the OnItemClickListener below rather than a
        // focusable child view.
        varList.setItemsCanFocus(false);
        varList.setAdapter(varAdapter);


        varList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

                Intent intent = new Intent(getMainActivity(), Elegir_Letras.class);
                // This is the 0-based list position, one less than the storage index of that
                // entry.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.variables), false, FragmentHelpPosition.HELP_VARIABLES_KEY);
    }

    @Override
    public void configureBanner() {
        getMainActivity().configureBanner(true);
    }

    /**
     * The switch on the view id lets one listener serve several buttons. Only btNew is handled,
     * and other ids do nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btNew:
                    nuevo();
                    break;
            }
        }
    };

    public void nuevo() {

        Intent intent = new Intent(getMainActivity(), Elegir_Letras.class);
        // -1 marks a new set, since no list position can be negative.
        intent.putExtra("position", -1);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        fillViews(getMainActivity());
        Log.d("FragmentVariables", "RESUME: " + getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentVariables", "PAUSE: " + getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("FragmentVariables", "ATTACH: " + getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("FragmentVariables", "DETACH: " + getClass().getSimpleName());
    }

    @Override
    public int getInflateView() {
        // This layout must contain both listView and btNew, or attachViews leaves them null.
        return R.layout.frag_variables;
    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }
}
