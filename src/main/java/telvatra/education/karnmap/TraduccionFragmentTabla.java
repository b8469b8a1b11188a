/*
 * A fragment that shows three strings in a table layout. newInstance stores the strings in the
 * fragment's argument bundle, and onCreateView reads them back to fill three TextViews, so the
 * fragment should be built through newInstance.
 */
package telvatra.education.karnmap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TraduccionFragmentTabla extends Fragment {

    private static final String KEY_REG_TEXT1 = "texto1";
    private static final String KEY_REG_TEXT2 = "texto2";
    private static final String KEY_REG_TEXT3 = "texto3";


    public static TraduccionFragmentTabla newInstance(String texto1,String texto2,String texto3){
        TraduccionFragmentTabla fragment = new TraduccionFragmentTabla();
        Bundle arg = fragment.getArguments();
        // A freshly constructed fragment has no arguments yet, so a new Bundle is made in that
        // case.
        if(arg==null) arg = new Bundle();
        arg.putString(KEY_REG_TEXT1,texto1);
        arg.putString(KEY_REG_TEXT2,texto2);
        arg.putString(KEY_REG_TEXT3,texto3);
        // Keeping the text in the arguments, not in fields, lets it come back when the framework
        // recreates the fragment with the empty constructor.
        fragment.setArguments(arg);
        return  fragment;
    }

    public TraduccionFragmentTabla() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.traduccion_fragment_tabla, container, false);
        TextView text1 = (TextView) view.findViewById(R.id.textViewA1);
        // The second and third strings go to textViewA3 and textViewA4; textViewA2 is not filled
        // here.
        TextView text2 = (TextView) view.findViewById(R.id.textViewA3);
        TextView text3 = (TextView) view.findViewById(R.id.textViewA4);

        String texto1 = getArguments().getString(KEY_REG_TEXT1);
        String texto2 = getArguments().getString(KEY_REG_TEXT2);
        String texto3 = getArguments().getString(KEY_REG_TEXT3);


        text1.setText(texto1);
        text2.setText(texto2);
        text3.setText(texto3);

        return view;
    }
}
