package telvatra.education.karnmap.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Arrays;

import telvatra.education.karnmap.R;
import telvatra.education.karnmap.Traduccion;

/**
 * Traductor desde una suma de miniterminos: los números de las filas que valen 1, separados por
 * comas. FragmentTransMaxterms hace lo mismo con las filas que valen 0.
 */
public class FragmentTransMiniterms extends FragmentParent {

    private static final String SCREEN_NAME = "Traductor miniterminos";

    private EditText etTerminos;
    private Button btResolver;
    private String letras;

    public static FragmentTransMiniterms newInstance() {
        return new FragmentTransMiniterms();
    }

    @Override
    public void attachViews(View v, Context context) {
        etTerminos = v.findViewById(R.id.etTerminos);
        btResolver = v.findViewById(R.id.btResolver);
    }

    @Override
    public void fillViews(Context context) {
        letras = Traduccion.letrasElegidas(context);
        String guardada = Traduccion.leerEntrada(context, getClave());
        if (guardada != null) {
            etTerminos.setText(guardada);
        }
        btResolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolver();
            }
        });
    }

    /**
     * Marca cada fila nombrada con getValorListado y el resto con su contrario, y abre la
     * solución. Un número que no lo es, o que no es menor que 2^numvar, se rechaza.
     */
    public void resolver() {
        String texto = etTerminos.getText().toString().replace(" ", "");
        int filas = 1 << letras.length();
        char[] estados = new char[filas];
        Arrays.fill(estados, getValorListado() == '1' ? '0' : '1');
        for (String numero : texto.split(",")) {
            int fila;
            try {
                fila = Integer.parseInt(numero);
            } catch (NumberFormatException e) {
                fila = -1;
            }
            if (fila < 0 || fila >= filas) {
                Toast.makeText(getMainActivity(), getString(R.string.numero_invalido, numero, filas), Toast.LENGTH_SHORT).show();
                return;
            }
            estados[fila] = getValorListado();
        }
        Intent intent = new Intent(getMainActivity(), Traduccion.class);
        intent.putExtra(Traduccion.EXTRA_ESTADOS, new String(estados));
        intent.putExtra(Traduccion.EXTRA_ENTRADA, "F(" + letras + ")= " + getSimbolo() + "(" + texto + ")");
        getMainActivity().tryLaunchActivityOrIntersticial(intent);
    }

    @Override
    public void onPause() {
        Traduccion.guardarEntrada(getMainActivity(), getClave(), etTerminos.getText().toString());
        super.onPause();
    }

    /** Valor de las filas escritas: 1 para miniterminos. */
    protected char getValorListado() {
        return '1';
    }

    protected String getSimbolo() {
        return "\u03A3m";
    }

    /** Clave de preferencias de la entrada; su bandera es "estados_validos_" + clave. */
    protected String getClave() {
        return "sumatorio_miniterminos";
    }

    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.trans_miniterminos), false, FragmentHelpPosition.HELP_TRADUCTOR2_KEY);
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
        return R.layout.frag_trans_terms;
    }
}
