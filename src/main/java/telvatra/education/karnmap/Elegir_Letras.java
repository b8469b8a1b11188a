package telvatra.education.karnmap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Esta clase define el comportamiento de la pantalla de elección de letras,
 * que se mostrará como un diálogo.
 */
public class Elegir_Letras extends Activity {

	/** Número de variables, como por ejemplo 4 (entonces ABCD). */
	public int numvar;
	/**
	 * Holds the one-based slot number used as the suffix of the "numvar" and "vars" keys, not the
	 * raw list position.
	 */
	int pos; // Me paso la posición del Item elegido
	/** Para mostrar el número de variables. */
	public TextView textViewNumVar;
	// Mis spinners
	Spinner s1, s2, s3, s4, s5, s6, s7;

	/**
	 * Inicializa esta pantalla. Recupera la posición, número de variables,
	 * etc. de la variable elegida y lo muestra en pantalla agregándolo como
	 * información para los spinners o desplegable de letras, y por lo demás
	 * inicializa todos los lugares de esta pantalla.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.elegir_letras);

		// Para Analytics de Google.
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

		Bundle bundle = this.getIntent().getExtras();

		// Busco los datos que quiero recuperar del contenedor de datos usado
		// entre islas
		final SharedPreferences preferencias = getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferencias.edit();
		// Recojo la posición del Item de la lista que he elegido para
		// renombrar, pues con ella sé lo que tengo que borrar.
		pos = bundle.getInt("position");
		// Every stored "vars" string needs at least seven letters, because one letter is read
		// below for each of the seven spinners.
		String vars = "GFEDCBA";
		// Si es distinto a -1 indica la posición en la que queremos renombrar,
		// pero tenemos que tener en cuenta la posición de donde guardamos en el
		// búnker...
		if (pos != -1) { // ES EDITAR
			// List positions are zero-based, but the stored keys are one-based. Position 0 reads
			// "numvar1" and "vars1".
			pos++; // Aumentamos en 1 la posición (+1).
			final String numvar_string = preferencias.getString("numvar" + pos, "-1");
			numvar = Integer.parseInt(numvar_string);
			vars = preferencias.getString("vars" + pos, "-1");
		} else { // HEMOS SELECCIONADO AÑADIR
			// Si es -1 estamos compartiendo un Item que o bien añadimos
			// o en este caso agregamos.
			final String numitems_string = preferencias.getString("numitems", "-1");
			// Necesitamos la posición del último Item, que será de
			// esta forma en este caso.
			pos = Integer.valueOf(numitems_string) + 1;
			// The new item takes the slot after the last one. With 3 items, pos becomes 4 and
			// "numitems" becomes "4".
			editor.putString("numitems", Integer.toString(pos));
			// Como estamos creándolo, estoy metiendo los datos que
			// tendrá el Item por defecto. En este caso hemos añadido
			// jugando con los SHARE PREFERENCES un Item más a la lista y
			// realizando previamente a esto un put del nombre y el número
			// de elementos total (que será la poición de este Item).
			numvar = 4; // 4 variables por defecto.
			// A new item starts with 4 variables and the letters GFEDCBA. These writes only
			// persist at the commit at the end of onCreate.
			editor.putString("numvar" + pos, Integer.toString(numvar));
			vars = "GFEDCBA";
			editor.putString("vars" + pos, vars);
		}

		// Inicializo los s
		s1 = (Spinner) findViewById(R.id.spinner1);
		s2 = (Spinner) findViewById(R.id.spinner2);
		s3 = (Spinner) findViewById(R.id.spinner3);
		s4 = (Spinner) findViewById(R.id.spinner4);
		s5 = (Spinner) findViewById(R.id.spinner5);
		s6 = (Spinner) findViewById(R.id.spinner6);
		s7 = (Spinner) findViewById(R.id.spinner7);

		// Aquí debajo es para 7 Menús desplegables...
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.abc, R.layout.spinner_item);
		s1.setAdapter(adapter); // Construyo mi select o spinner 1
		// Agrego cosas de la lista (array) que tengo en strings.xml como
		// una especie de abc.xml
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.abc, R.layout.spinner_item);
		s2.setAdapter(adapter2); // Construyo mi select o spinner 2
		// Agrego cosas de la lista (array) que tengo en strings.xml
		// como una especie de abc.xml
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.abc, R.layout.spinner_item);
		s3.setAdapter(adapter3); // Construyo mi select o spinner 3
		// Agrego cosas de la lista (array) que tengo en strings.xml
		// como una especie de abc.xml
		ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.abc, R.layout.spinner_item);
		s4.setAdapter(adapter4); // Construyo mi select o spinner 4
		// Agrego cosas de la lista (array) que tengo en strings.xml
		// como una especie de abc.xml
		ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this, R.array.abc, R.layout.spinner_item);
		s5.setAdapter(adapter5); // Construyo mi select o spinner 5
		// Agrego cosas de la lista (array) que tengo en strings.xml como
		// una especie de abc.xml
		ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(this, R.array.abc, R.layout.spinner_item);
		s6.setAdapter(adapter6); // Construyo mi select o spinner 6
		// Agrego cosas de la lista (array) que tengo en strings.xml como
		// una especie de abc.xml
		ArrayAdapter<CharSequence> adapter7 = ArrayAdapter.createFromResource(this, R.array.abc, R.layout.spinner_item);
		s7.setAdapter(adapter7); // Construyo mi select o spinner 7
									// Agrego cosas de la lista (array) que
									// tengo en strings.xml como una especie
									// de abc.xml

		// PARA LA POSICIÓN DE LA LETRA
		// EN EL SPINNER ----------------------
		final String abecedario = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		// Posición de cada letra de "vars" dentro de "abecedario".
		int variable1 = abecedario.indexOf(Character.toString(vars.charAt(0)));
		// setSelection takes the letter's index in abecedario. The selection matches only while the abc
		// array lists the letters in the same order as abecedario.
		s1.setSelection(variable1);
		int variable2 = abecedario.indexOf(Character.toString(vars.charAt(1)));
		s2.setSelection(variable2);
		int variable3 = abecedario.indexOf(Character.toString(vars.charAt(2)));
		s3.setSelection(variable3);
		int variable4 = abecedario.indexOf(Character.toString(vars.charAt(3)));
		s4.setSelection(variable4);
		int variable5 = abecedario.indexOf(Character.toString(vars.charAt(4)));
		s5.setSelection(variable5);
		int variable6 = abecedario.indexOf(Character.toString(vars.charAt(5)));
		s6.setSelection(variable6);
		int variable7 = abecedario.indexOf(Character.toString(vars.charAt(6)));
		s7.setSelection(variable7);

		// -----------------------------------

		// METO NÚMERO DE VARIABLES ACTUAL
		textViewNumVar = (TextView) findViewById(R.id.textViewN);
		textViewNumVar.setText(String.valueOf(numvar)); // Muestro el valor actual del
											// número de variables.

		// This commit keeps a newly added item in the list even if the dialog is closed without
		// saving. When editing, nothing was put, so nothing changes.
		editor.commit(); // Confirmo los cambios
	}

	// Para Analytics de Google.
	private Tracker mTracker;
	// Google Analytics. Inicialización propia.
	private static final String SCREEN_NAME = "Diálogo elegir letras";

	@Override
	protected void onResume() {
		super.onResume();
		// A screen view is sent every time the dialog comes back to the foreground, not only on
		// creation.
		Log.d("Analytics", "Setting screen name: " + SCREEN_NAME);
		mTracker.setScreenName(SCREEN_NAME);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Guarda las letras elegidas y el número de variables en la posición del
	 * Item con el que estamos trabajando, y lo marca como elegido.
	 * 
	 * @param view
	 *            La vista de esta ventana.
	 */
	public void elegirGuardar(View view) {
		// All seven spinners are read whatever numvar is, so the duplicate check also covers
		// letters beyond the current number of variables.
		String actual = s1.getSelectedItem().toString();
		String actual2 = s2.getSelectedItem().toString();
		String actual3 = s3.getSelectedItem().toString();
		String actual4 = s4.getSelectedItem().toString();
		String actual5 = s5.getSelectedItem().toString();
		String actual6 = s6.getSelectedItem().toString();
		String actual7 = s7.getSelectedItem().toString();
		String actual_final_string = actual + actual2 + actual3 + actual4 + actual5 + actual6 + actual7;
		// Basta que entre 2 sean iguales para que sea erróneo.
		boolean letrasRepetidas = false;
		// Every pair of letters is compared. For example, "ABCDEFA" is rejected because indices 0
		// and 6 match. The loop does not stop at the first match.
		for (int buscador1 = 0; buscador1 < actual_final_string.length(); buscador1++) {
			for (int buscador2 = buscador1 + 1; buscador2 < actual_final_string.length(); buscador2++) {
				// Si 2 variables son iguales, despliego un error.
				if (actual_final_string.charAt(buscador1) == actual_final_string.charAt(buscador2)) {
					letrasRepetidas = true;
				}
			}
		}
		// On a duplicate, nothing is stored and the dialog stays open so the letters can be
		// changed.
		if (letrasRepetidas) {
			Toast.makeText(getApplicationContext(), getString(R.string.dos_variables_iguales), Toast.LENGTH_SHORT)
					.show();
		} else {
			final SharedPreferences preferencias = getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = preferencias.edit();
			// The item is saved into its own slot and marked as the chosen item.
			editor.putString("numvar" + pos, Integer.toString(numvar));
			editor.putString("vars" + pos, actual_final_string);
			editor.putString("itemelegido", Integer.toString(pos));
			// Para asegurarme de que valide enseguida
			editor.putString("estados_validos_tabla_verdad", "0");
			editor.putString("estados_validos_sumatorio_miniterminos", "0");
			editor.putString("estados_validos_producto_maxiterminos", "0");
			editor.putString("estados_validos_expresion_logica", "0");
			editor.putString("estados_validos_3var", "0");
			editor.putString("estados_validos_4var", "0");
			editor.putString("estados_validos_5var", "0");
			editor.commit(); // Confirmo los cambios
			Toast.makeText(getApplicationContext(), getString(R.string.realizado_cambio), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Borra el Item de la Lista desplazando los siguientes una posición atrás
	 * y ajusta el Item elegido.
	 * 
	 * @param view
	 *            La vista de esta ventana.
	 */
	public void borrar(View view) {
		final SharedPreferences preferencias = getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferencias.edit();
		final String numitems_string = preferencias.getString("numitems", "-1");
		// "itemelegido" uses the same one-based slot numbers as pos.
		int itemelegido = Integer.valueOf(preferencias.getString("itemelegido", "-1"));
		// pos contiene la posición del Item elegido.
		for (int i = pos; i < (Integer.parseInt(numitems_string)); i++) {
			// Recojo las variables que hay más adelante para luego re-meterlas
			// en el booker, dado que los nombres vienen "desplazados" una
			// posición atrás y satifaciendo esto el borrado mediante el
			// acortamiento del array.
			int i2 = i + 1;
			// Each later slot moves back by one. With 4 items and pos 2, slot 3 goes to 2 and slot
			// 4 goes to 3. The keys of the last slot stay stored but fall outside the new
			// "numitems".
			final String i_las_variables = preferencias.getString("numvar" + i2, "-1");
			editor.putString("numvar" + i, i_las_variables);
			final String i_las_letras = preferencias.getString("vars" + i2, "-1");
			editor.putString("vars" + i, i_las_letras);
		}
		// Si se borra el Item elegido, sus estados dejan de ser válidos.
		if (pos == itemelegido) { // Si están en la misma posición.
			editor.putString("estados_validos_tabla_verdad", "0");
			editor.putString("estados_validos_sumatorio_miniterminos", "0");
			editor.putString("estados_validos_producto_maxiterminos", "0");
			editor.putString("estados_validos_expresion_logica", "0");
			editor.putString("estados_validos_3var", "0");
			editor.putString("estados_validos_4var", "0");
			editor.putString("estados_validos_5var", "0");
		}
		// Decremento el número de items porque hemos borrado.
		editor.putString("numitems", Integer.toString(Integer.parseInt(numitems_string) - 1));
		// With one item or none left, the chosen item is reset to slot 1.
		if ((Integer.parseInt(numitems_string) - 1) <= 1) {
			editor.putString("itemelegido", "1"); // Vuelve al principio.
		} else { // Hay más de 1 item en el banco de variables...
			// Deleting the chosen item resets the choice to 1. Deleting an earlier slot shifts the
			// choice down: with chosen 3, deleting 1 gives 2. Deleting a later slot leaves it
			// unchanged.
			if (pos == itemelegido) {
				// Vuelve al principio a falta de algo más inteligente.
				editor.putString("itemelegido", "1");
			} else if (pos < itemelegido) {
				editor.putString("itemelegido", Integer.toString(itemelegido - 1));
			}
		}
		// The commit runs before finish so the previous screen reads the shortened list.
		editor.commit(); // Confirmo los cambios
		Toast.makeText(getApplicationContext(), getString(R.string.borrado_exito), Toast.LENGTH_SHORT).show();
		// Vuelvo a la ventana anterior...
		finish();
	}

	/**
	 * Reduce el número de variables en 1.
	 * 
	 * @param view
	 *            La vista de esta ventana.
	 */
	public void DownVariable(View view) {
		// The number of variables is kept between 3 and 7, and 7 is the number of letter spinners.
		if (numvar == 3) {
			Toast.makeText(getApplicationContext(), getString(R.string.no_reducir), Toast.LENGTH_SHORT).show();
		} else {
			numvar--;
			textViewNumVar.setText(String.valueOf(numvar));
		}
	}

	/**
	 * Aumenta el número de variables en 1.
	 * 
	 * @param view
	 *            La vista de esta ventana.
	 */
	public void UpVariable(View view) {
		// The upper limit of 7 matches the seven spinners and the seven letters stored per item.
		if (numvar == 7) {
			Toast.makeText(getApplicationContext(), getString(R.string.no_aumentar), Toast.LENGTH_SHORT).show();
		} else {
			numvar++;
			textViewNumVar.setText(String.valueOf(numvar));
		}
	}

}
