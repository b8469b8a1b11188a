/*
 * Turns a typed sum of products over the chosen letters into a truth table and opens the
 * Traduccion solution screen with it. fillViews loads the letters and any saved text, then wires a
 * key that inserts the negation sign and a solve button. resolver turns each product into a bit
 * mask and a required value and marks every matching row '1'. The text is saved under
 * "expresion_logica" on pause and reloaded only while its flag is "1".
 */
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
 * Traductor desde una expresión lógica: una suma de productos de las letras, con ¬ delante de
 * cada letra negada y + entre los productos, como escribe la aplicación la función reducida.
 */
public class FragmentTransLogicExpression extends FragmentParent {

    private static final String SCREEN_NAME = "Traductor expresion logica";
    private static final char NEGACION = '\u00AC';

    private EditText etExpresion;
    private Button btNegacion;
    private Button btResolver;
    /**
     * Set in fillViews and read by resolver, so its length fixes the table size at 2^length rows.
     */
    private String letras;

    public static FragmentTransLogicExpression newInstance() {
        return new FragmentTransLogicExpression();
    }

    @Override
    public void attachViews(View v, Context context) {
        etExpresion = v.findViewById(R.id.etExpresion);
        btNegacion = v.findViewById(R.id.btNegacion);
        btResolver = v.findViewById(R.id.btResolver);
    }

    @Override
    public void fillViews(Context context) {
        letras = Traduccion.letrasElegidas(context);
        String guardada = Traduccion.leerEntrada(context, "expresion_logica");
        if (guardada != null) {
            etExpresion.setText(guardada);
        }
        // Keyboards lack the sign, so this key writes it where the cursor is.
        btNegacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectionStart returns -1 when the field has no cursor, so the sign then goes
                // at the start of the text.
                etExpresion.getText().insert(Math.max(0, etExpresion.getSelectionStart()), String.valueOf(NEGACION));
            }
        });
        btResolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolver();
            }
        });
    }

    /**
     * Evalúa la expresión en cada fila y abre la solución. Una letra fuera de la lista, otro
     * signo o un producto vacío se rechazan.
     */
    public void resolver() {
        // Spaces are dropped so that "A + ¬B" parses the same as "A+¬B".
        String texto = etExpresion.getText().toString().replace(" ", "");
        int numvar = letras.length();
        // One entry per row, so three letters give 8 rows; all start at '0', so rows that no
        // product matches stay 0.
        char[] estados = new char[1 << numvar];
        Arrays.fill(estados, '0');
        // The limit -1 keeps empty pieces, so "A+" or a leading "+" yields an empty product that
        // the mask check below rejects.
        for (String producto : texto.split("\\+", -1)) {
            // mascara has a bit for each letter in the product, valor the value it needs there.
            int mascara = 0, valor = 0;
            boolean posible = true, negada = false;
            for (char c : producto.toCharArray()) {
                int i = letras.indexOf(c);
                // A second ¬ in a row is not taken as negation; it falls through to the letter
                // lookup and is rejected there unless it is one of the letters.
                if (c == NEGACION && !negada) {
                    negada = true;
                    continue;
                }
                if (i < 0) {
                    rechazar(String.valueOf(c));
                    return;
                }
                // The first letter maps to the highest bit, as in Traduccion.binario: with ABC, A
                // gives bit 4 and C gives bit 1.
                int bit = 1 << (numvar - 1 - i);
                int requerido = negada ? 0 : bit;
                // The same letter with the opposite sign, as in A¬A, makes the product never true;
                // parsing goes on so later signs are still checked, but no row gets marked.
                if ((mascara & bit) != 0 && (valor & bit) != requerido) {
                    posible = false;
                }
                mascara |= bit;
                valor |= requerido;
                negada = false;
            }
            // An empty product or a trailing ¬ is rejected, with + or ¬ named as the offending
            // sign.
            if (mascara == 0 || negada) {
                rechazar(negada ? String.valueOf(NEGACION) : "+");
                return;
            }
            // With ABC and the product A¬C, mascara is 101 and valor is 100, so rows 4 (100) and 6
            // (110) become '1'.
            for (int fila = 0; posible && fila < estados.length; fila++) {
                if ((fila & mascara) == valor) {
                    estados[fila] = '1';
                }
            }
        }
        Intent intent = new Intent(getMainActivity(), Traduccion.class);
        intent.putExtra(Traduccion.EXTRA_ESTADOS, new String(estados));
        // The entry shown on the solution screen keeps the user's own spacing, only trimmed,
        // unlike the parsed text.
        intent.putExtra(Traduccion.EXTRA_ENTRADA, "F(" + letras + ")= " + etExpresion.getText().toString().trim());
        getMainActivity().tryLaunchActivityOrIntersticial(intent);
    }

    private void rechazar(String signo) {
        Toast.makeText(getMainActivity(), getString(R.string.expresion_invalida, signo), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        // This runs before super.onPause; it stores the text and sets its flag, so fillViews
        // restores the text next time.
        Traduccion.guardarEntrada(getMainActivity(), "expresion_logica", etExpresion.getText().toString());
        super.onPause();
    }

    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.trans_expresion), false, FragmentHelpPosition.HELP_TRADUCTOR1_KEY);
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
        return R.layout.frag_trans_expression;
    }
}
