package telvatra.education.karnmap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Esta clase define el fragmento que muestra la función reducida dentro del
 * ViewPager de la solución.
 */
public class TraduccionFragmentReducida extends Fragment {

	/** El nombre del parámetro que recibirá. */
	private static final String KEY_REG_TEXT = "texto";

	/**
	 * Creo un nuevo fragmento y le guardo como argumento el texto que le mando
	 * en newInstance.
	 * 
	 * @param traduccion
	 *            El texto de la función reducida.
	 * @return Fragmento con la información buscada.
	 */
	public static TraduccionFragmentReducida newInstance(String traduccion) {
		// A new fragment has no arguments yet, so a Bundle is created. The text travels in
		// arguments so it survives when the system recreates the fragment.
		TraduccionFragmentReducida fragment = new TraduccionFragmentReducida();
		Bundle args = fragment.getArguments();
		if (args == null)
			args = new Bundle();
		args.putString(KEY_REG_TEXT, traduccion);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.traduccion_fragment_reducida, container, false);
		final TextView tv;
		// Muestro el texto recibido
		tv = (TextView) v.findViewById(R.id.textViewD2);
		// The text is read from the arguments on every view creation rather than kept in a field.
		tv.setText(getArguments().getString(KEY_REG_TEXT));
		return v;
	}
}
