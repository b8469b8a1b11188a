package telvatra.education.karnmap;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

/**
 * Solución del traductor: muestra en un ViewPager la función introducida, su
 * tabla de verdad, sus miniterminos, sus maxiterminos y la función reducida,
 * y abre su esquemático.
 */
public class Traduccion extends AppCompatActivity {

	/** Salida de cada fila de la tabla de verdad: '0', '1' o 'X'. */
	public static final String EXTRA_ESTADOS = "estados";
	/** La función tal como se introdujo. */
	public static final String EXTRA_ENTRADA = "entrada";

	private static final String SCREEN_NAME = "Traduccion";

	private Tracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traduccion);
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

		String letras = letrasElegidas(this);
		String estados = getIntent().getStringExtra(EXTRA_ESTADOS);
		String funcion = "F(" + letras + ")= ";

		String filas = "#", combinaciones = letras, salidas = "F";
		String unos = "", ceros = "", indiferentes = "";
		for (int fila = 0; fila < estados.length(); fila++) {
			char estado = estados.charAt(fila);
			filas += "\n" + fila;
			combinaciones += "\n" + binario(fila, letras.length());
			salidas += "\n" + estado;
			if (estado == '1') unos += "," + fila;
			else if (estado == '0') ceros += "," + fila;
			else indiferentes += "," + fila;
		}
		String miniterminos = funcion + "\u03A3m(" + unos.replaceFirst(",", "") + ")";
		String maxiterminos = funcion + "\u03A0M(" + ceros.replaceFirst(",", "") + ")";
		if (!indiferentes.isEmpty()) {
			miniterminos += " + \u03A3d(" + indiferentes.substring(1) + ")";
			maxiterminos += " \u00B7 \u03A0D(" + indiferentes.substring(1) + ")";
		}
		String reducida = reducir(letras, estados);

		// ReducidaEsquematico draws the schematic of this expression.
		SharedPreferences.Editor editor = getSharedPreferences("ListasVariables", Context.MODE_PRIVATE).edit();
		editor.putString("expresion_logica_reducida", reducida);
		editor.commit();

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new MyAdapter(getSupportFragmentManager(), getIntent().getStringExtra(EXTRA_ENTRADA),
				filas, combinaciones, salidas, miniterminos, maxiterminos, reducida));

		findViewById(R.id.btEsquematico).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Traduccion.this, ReducidaEsquematico.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Analytics", "Setting screen name: " + SCREEN_NAME);
		mTracker.setScreenName(SCREEN_NAME);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Devuelve las últimas numvar letras de la lista elegida, con las que
	 * trabaja el traductor.
	 */
	public static String letrasElegidas(Context context) {
		SharedPreferences sp = context.getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);
		int item = Integer.valueOf(sp.getString("itemelegido", "-1"));
		String variables = sp.getString("vars" + item, "GFEDCBA");
		int nval = Integer.valueOf(sp.getString("numvar" + item, "4"));
		return variables.substring(variables.length() - nval);
	}

	/**
	 * Guarda la entrada de un traductor bajo su clave y pone a "1" su bandera
	 * "estados_validos_" + clave, que Elegir_Letras vuelve a "0".
	 */
	public static void guardarEntrada(Context context, String clave, String entrada) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ListasVariables", Context.MODE_PRIVATE).edit();
		editor.putString(clave, entrada);
		editor.putString("estados_validos_" + clave, "1");
		editor.commit();
	}

	/** La entrada guardada bajo la clave, o null si su bandera no es "1". */
	public static String leerEntrada(Context context, String clave) {
		SharedPreferences sp = context.getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);
		return sp.getString("estados_validos_" + clave, "0").equals("1") ? sp.getString(clave, "") : null;
	}

	/** La fila en binario, con la primera letra como bit más alto. */
	public static String binario(int fila, int numvar) {
		String bits = "";
		for (int i = numvar - 1; i >= 0; i--) {
			bits += (fila >> i) & 1;
		}
		return bits;
	}

	/**
	 * Reduce la función con Formula y la escribe como los Karnauto:
	 * "F(letras)= ..." y 0 si no hay ningún 1. Las filas X son indiferentes.
	 */
	static String reducir(String letras, String estados) {
		ArrayList<Term> terminos = new ArrayList<Term>();
		boolean hayUnos = false;
		for (int fila = 0; fila < estados.length(); fila++) {
			char estado = estados.charAt(fila);
			if (estado == '0') continue;
			byte[] valores = new byte[letras.length()];
			for (int i = 0; i < valores.length; i++) {
				valores[i] = (byte) ((fila >> (valores.length - 1 - i)) & 1);
			}
			terminos.add(new Term(valores, estado == '1' ? 1 : 2));
			hayUnos |= estado == '1';
		}
		String funcion = "F(" + letras + ")= ";
		if (!hayUnos) {
			return funcion + "0";
		}
		Formula formula = new Formula(terminos);
		formula.reduceToPrimeImplicants();
		formula.reducePrimeImplicantsToSubset();
		for (int i = 0; formula.getTermAt(i) != null; i++) {
			funcion += (i != 0 ? " + " : "") + formula.getTermAt(i).getWord(letras);
		}
		return funcion;
	}
}
