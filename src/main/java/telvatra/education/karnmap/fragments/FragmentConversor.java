/*
 * Converts a number between binary, octal, decimal and hexadecimal using an on-screen keypad of 16
 * digit buttons. Touching one of the four fields makes it the input field and highlights the keys
 * that are valid digits in its base. Each key press appends the digit to that field's text, parses
 * the result in its base and rewrites all four fields. Reset clears every field after the user
 * confirms. teclamaxima is the state shared between the touch listeners and the key handler.
 */
package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import telvatra.education.karnmap.R;

import java.util.ArrayList;

public class FragmentConversor extends FragmentParent {
    private static final String SCREEN_NAME = "Conversor";
    private EditText ebin;
    private EditText eoct;
    private EditText edec;
    private EditText ehex;

    /**
     * Highest digit value the active field accepts: 1 for binary, 7 for octal, 9 for decimal, 15
     * for hex. The value also identifies the active field, and it starts in binary.
     */
    private int teclamaxima=1;

    private Button btReset;
    /**
     * Index i holds the key for digit i (button0 to button15), so comparing an index with
     * teclamaxima decides both highlighting and validity.
     */
    private ArrayList<Button> buttons;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int bt;
            // The reset button shares this listener but is not a digit key, so it returns before
            // the label is parsed.
            if (v.getId()== R.id.btReset){
                reset();
                return;
            }
            Button b = (Button)v;
            String botao = b.getText().toString();
            try{
                bt = Integer.parseInt(botao);
            } catch(NumberFormatException e) {
                // Labels that are not decimal digits, such as the hex letters, get 20. That is
                // above every maximum, so they are rejected in every mode except hex.
                bt = 20;
            }

            if(teclamaxima==1){
                if(bt<=teclamaxima){
                    try{
                        // Spaces added by intercalar are removed before the new digit is appended.
                        // For example, "10 1101" plus "1" gives 1011011 in binary, which is 91.
                        String bin = ebin.getText().toString().replace(" ","") + botao;
                        // Integer.parseInt works in the signed int range, so 32 or more binary
                        // digits throw and show the too-large toast.
                        int decInt = Integer.parseInt(bin, 2);
                        String dec = String.valueOf(decInt);
                        String oct = Integer.toOctalString(decInt);
                        String hex = Integer.toHexString(decInt);


                        dec = intercalar(dec, " ", 3);
                        bin = intercalar(bin, " ", 4);
                        // toHexString returns lowercase letters, and these replaces convert them
                        // to uppercase for display. For example, 45 becomes "2d" and then "2D".
                        hex = hex.replace('a', 'A');
                        hex = hex.replace('b', 'B');
                        hex = hex.replace('c', 'C');
                        hex = hex.replace('d', 'D');
                        hex = hex.replace('e', 'E');
                        hex = hex.replace('f', 'F');

                        // Every field is rewritten, so switching to another field carries on from
                        // the same number. For example, after binary 101101, touching hex and
                        // pressing 1 gives "2D1", which is 721.
                        edec.setText(dec);
                        ebin.setText(bin);
                        ehex.setText(hex);
                        eoct.setText(oct);
                    } catch(NumberFormatException e) {
                        Toast.makeText(getMainActivity().getApplicationContext(), getString(R.string.bin_grande), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // The digit is above this base's maximum, for example 2 to 9 or a letter key
                    // in binary.
                    Toast.makeText(getMainActivity().getApplicationContext(), getString(R.string.bin_invalido), Toast.LENGTH_SHORT).show();
                }
            }
            else if(teclamaxima==7){
                if(bt<=teclamaxima){
                    try{
                        // Octal text is never grouped with spaces, so it is read as it is.
                        String oct = eoct.getText().toString() + botao;
                        int decInt = Integer.parseInt(oct, 8);
                        String dec = String.valueOf(decInt);
                        String bin = Integer.toBinaryString(decInt);
                        String hex = Integer.toHexString(decInt);

                        dec = intercalar(dec, " ", 3);
                        bin = intercalar(bin, " ", 4);
                        hex = hex.replace('a', 'A');
                        hex = hex.replace('b', 'B');
                        hex = hex.replace('c', 'C');
                        hex = hex.replace('d', 'D');
                        hex = hex.replace('e', 'E');
                        hex = hex.replace('f', 'F');

                        edec.setText(dec);
                        ebin.setText(bin);
                        ehex.setText(hex);
                        eoct.setText(oct);
                    } catch(NumberFormatException e) {
                        Toast.makeText(getMainActivity().getApplicationContext(), getString(R.string.oct_grande), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getMainActivity().getApplicationContext(), getString(R.string.oct_invalido), Toast.LENGTH_SHORT).show();
                }

            }
            else if(teclamaxima==9){
                if(bt<=teclamaxima){
                    try{
                        // Decimal text is grouped in threes, so spaces are removed before the
                        // digit is appended and the text is parsed.
                        String dec = edec.getText().toString().replace(" ","");
                        dec = dec + botao;
                        int decInt = Integer.parseInt(dec);
                        String hex = Integer.toHexString(decInt);
                        String bin = Integer.toBinaryString(decInt);
                        String oct = Integer.toOctalString(decInt);

                        // The value written back is the typed text after grouping, not the parsed
                        // integer. A leading zero that was typed therefore stays in the decimal
                        // field.
                        dec = intercalar(dec, " ", 3);
                        bin = intercalar(bin, " ", 4);
                        hex = hex.replace('a', 'A');
                        hex = hex.replace('b', 'B');
                        hex = hex.replace('c', 'C');
                        hex = hex.replace('d', 'D');
                        hex = hex.replace('e', 'E');
                        hex = hex.replace('f', 'F');

                        edec.setText(dec);
                        ebin.setText(bin);
                        ehex.setText(hex);
                        eoct.setText(oct);
                    } catch(NumberFormatException e) {
                        Toast.makeText(getMainActivity().getApplicationContext(), getString(R.string.dec_grande), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getMainActivity().getApplicationContext(), getString(R.string.dec_invalido), Toast.LENGTH_SHORT).show();
                }

            }
            else if(teclamaxima==15){
                // No digit check is needed here, because every one of the 16 keys, letters
                // included, is valid in hex.
                try{
                    // Uses the stored text, which is uppercase after conversion. parseInt with
                    // radix 16 accepts either case.
                    String hex = ehex.getText().toString() + botao;
                    int decInt = Integer.parseInt(hex, 16);
                    String dec = String.valueOf(decInt);
                    String bin = Integer.toBinaryString(decInt);
                    String oct = Integer.toOctalString(decInt);

                    dec = intercalar(dec, " ", 3);
                    bin = intercalar(bin, " ", 4);
                    hex = hex.replace('a', 'A');
                    hex = hex.replace('b', 'B');
                    hex = hex.replace('c', 'C');
                    hex = hex.replace('d', 'D');
                    hex = hex.replace('e', 'E');
                    hex = hex.replace('f', 'F');

                    edec.setText(dec);
                    ebin.setText(bin);
                    ehex.setText(hex);
                    eoct.setText(oct);
                } catch(NumberFormatException e) {
                    Toast.makeText(getMainActivity().getApplicationContext(), getString(R.string.hex_grande), Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    public static FragmentConversor newInstance() {
        return new FragmentConversor();
    }


    @Override
    public void attachViews(View view, Context context) {
        ebin = (EditText) view.findViewById(R.id.editText1);
        eoct = (EditText) view.findViewById(R.id.editText2);
        edec = (EditText) view.findViewById(R.id.editText3);
        ehex = (EditText) view.findViewById(R.id.editText4);
        btReset = (Button) view.findViewById(R.id.btReset);
    }

    @Override
    public void fillViews(Context context) {
        // TYPE_NULL stops the soft keyboard, so digits come only from the on-screen keypad.
        ebin.setInputType(InputType.TYPE_NULL);
        eoct.setInputType(InputType.TYPE_NULL);
        edec.setInputType(InputType.TYPE_NULL);
        ehex.setInputType(InputType.TYPE_NULL);
        btReset.setOnClickListener(clickListener);
        // Touch selects the field as the input field and recolours the keypad: keys 0 to
        // teclamaxima are dark and the rest are light. Returning false lets the EditText still
        // handle the touch itself.
        ebin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                teclamaxima=1;
                for(int i=0; i<16; i++){
                    if(i<=teclamaxima)buttons.get(i).setBackgroundColor(Color.rgb(124, 124, 255));
                    else buttons.get(i).setBackgroundColor(Color.rgb(204, 204, 255));
                }
                return false;
            }
        });
        eoct.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                teclamaxima=7;
                for(int i=0; i<16; i++){
                    if(i<=teclamaxima)buttons.get(i).setBackgroundColor(Color.rgb(124, 124, 255));
                    else buttons.get(i).setBackgroundColor(Color.rgb(204, 204, 255));
                }
                return false;
            }
        });
        edec.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                teclamaxima=9;
                for(int i=0; i<16; i++){
                    if(i<=teclamaxima)buttons.get(i).setBackgroundColor(Color.rgb(124, 124, 255));
                    else buttons.get(i).setBackgroundColor(Color.rgb(204, 204, 255));
                }
                return false;
            }
        });
        ehex.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                teclamaxima=15;
                for(int i=0; i<16; i++){
                    if(i<=teclamaxima)buttons.get(i).setBackgroundColor(Color.rgb(124, 124, 255));
                    else buttons.get(i).setBackgroundColor(Color.rgb(204, 204, 255));
                }
                return false;
            }
        });
        // The list is filled after the touch listeners are set. Those listeners read buttons only
        // when a touch happens, by which time the loop below has run.
        buttons = new ArrayList<Button>();
        for(int i=0; i<16; i++){
            String resourceString = "button"+i;
            // Key ids are looked up by name at runtime, and each key is found through the
            // activity's view hierarchy rather than the fragment's view.
            int resourceID = getResources().getIdentifier(resourceString , "id", getMainActivity().getPackageName());
            buttons.add((Button) getMainActivity().findViewById(resourceID));
            buttons.get(i).setOnClickListener(clickListener);
            // With the initial binary mode, only keys 0 and 1 start out highlighted.
            if(i<=teclamaxima)buttons.get(i).setBackgroundColor(Color.rgb(124, 124, 255));
            else buttons.get(i).setBackgroundColor(Color.rgb(204, 204, 255));
        }
    }

    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.conversor), false, FragmentHelpPosition.HELP_CONVERSOR_KEY);
    }

    @Override
    public void configureBanner() {
        getMainActivity().configureBanner(false);
    }

    public void reset(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getMainActivity());
        alertDialogBuilder.setTitle(getString(R.string.importante));
        alertDialogBuilder.setMessage(getString(R.string.seguro_resetear));
        alertDialogBuilder
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.cancel();
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Clearing all four fields means the next key press starts from an empty
                        // string, so pressing 1 in binary gives 1.
                        edec.setText("");
                        ebin.setText("");
                        ehex.setText("");
                        eoct.setText("");
                    }
                })
                .setNegativeButton(getString(R.string.cancelar),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    // Inserts the separator every notinter digits, counting from the right.
    public String intercalar(String num, String simbolo, int notinter){
        // Walks from the last character to the first, building the result from the right. An empty
        // input returns "".
        String resp="";
        int i=num.length()-1;
        int cont=1;

        while(i>=0){

            // cont reaches notinter+1 once a full group has been collected, so the separator goes
            // after the current character. For example, "1234567" with groups of 3 gives "1 234
            // 567", and cont restarts at 2 because that character begins the next group.
            if(cont==notinter+1){
                resp=num.charAt(i) +simbolo+ resp;
                cont=2;

            }else{
                resp=num.charAt(i) + resp;
                cont++;
            }
            i--;
        }

        return resp;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d("FragmentConversor","RESUME: "+this.getClass().getSimpleName());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Log.d("FragmentConversor","PAUSE: "+this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        Log.d("FragmentConversor","ATTACH: "+this.getClass().getSimpleName());
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        Log.d("FragmentConversor","DETACH: "+this.getClass().getSimpleName());
    }
    @Override
    public int getInflateView() {
        return R.layout.frag_conversor;
    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }
}
