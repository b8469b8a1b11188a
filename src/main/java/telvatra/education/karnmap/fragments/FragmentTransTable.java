/*
 * Lets the user build a truth table one tap at a time and opens the Traduccion solution screen
 * with it. The estados array is the state that the list, the solve button and onPause share. A tap
 * cycles one row, the list is rebuilt from the array, and the array is saved on pause and restored
 * while its flag is "1".
 */
package telvatra.education.karnmap.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import telvatra.education.karnmap.R;
import telvatra.education.karnmap.Traduccion;

/**
 * Traductor desde una tabla de verdad: una fila por combinación de las letras, cuya salida pasa
 * de 0 a 1, a X y otra vez a 0 al tocarla, como una casilla del Karnauto.
 */
public class FragmentTransTable extends FragmentParent {

    private static final String SCREEN_NAME = "Traductor tabla";

    private TextView tvLetras;
    private ListView lvTabla;
    private Button btResolver;
    private String letras;
    /**
     * Holds one char per row, '0', '1' or 'X', indexed by row number; list positions equal these
     * indexes because filas adds the rows in order.
     */
    private char[] estados;
    private ArrayAdapter<String> adapter;

    public static FragmentTransTable newInstance() {
        return new FragmentTransTable();
    }

    @Override
    public void attachViews(View v, Context context) {
        tvLetras = v.findViewById(R.id.tvLetras);
        lvTabla = v.findViewById(R.id.lvTabla);
        btResolver = v.findViewById(R.id.btResolver);
    }

    @Override
    public void fillViews(Context context) {
        letras = Traduccion.letrasElegidas(context);
        tvLetras.setText(letras + "   F");
        String guardada = Traduccion.leerEntrada(context, "tabla_verdad");
        if (guardada != null) {
            // A restored table keeps its saved outputs; a new one has 2^letters rows, all at 0.
            estados = guardada.toCharArray();
        } else {
            estados = new char[1 << letras.length()];
            Arrays.fill(estados, '0');
        }
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, filas());
        lvTabla.setAdapter(adapter);
        lvTabla.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap cycles the row through 0, then 1, then X, then back to 0; any other
                // char also goes back to 0.
                if (estados[position] == '0') estados[position] = '1';
                else if (estados[position] == '1') estados[position] = 'X';
                else estados[position] = '0';
                // The adapter holds strings built from the array, so after each tap it is cleared
                // and refilled from the whole array instead of updated in place.
                adapter.clear();
                adapter.addAll(filas());
            }
        });
        btResolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMainActivity(), Traduccion.class);
                intent.putExtra(Traduccion.EXTRA_ESTADOS, new String(estados));
                // The entry sent is the header line followed by every row, for example "AB   F"
                // then "00   0", "01   1" and so on.
                intent.putExtra(Traduccion.EXTRA_ENTRADA, letras + "   F\n" + String.join("\n", filas()));
                getMainActivity().tryLaunchActivityOrIntersticial(intent);
            }
        });
    }

    /** Cada fila como "combinación   salida", por ejemplo "101   X". */
    private ArrayList<String> filas() {
        ArrayList<String> filas = new ArrayList<String>();
        for (int fila = 0; fila < estados.length; fila++) {
            // The row number is written in binary, padded to the letter count with the highest bit
            // first, so the text order matches the array order.
            filas.add(Traduccion.binario(fila, letras.length()) + "   " + estados[fila]);
        }
        return filas;
    }

    @Override
    public void onPause() {
        // Saves the array as a string and sets its flag, so fillViews reloads this table next
        // time.
        Traduccion.guardarEntrada(getMainActivity(), "tabla_verdad", new String(estados));
        super.onPause();
    }

    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.trans_tabla), false, FragmentHelpPosition.HELP_TRADUCTOR2_KEY);
    }

    @Override
    public void configureBanner() {
        getMainActivity().configureBanner(false);
    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }

    @Override
    public int getInflateView() {
        return R.layout.frag_trans_table;
    }
}
