/*
 * Shows a five-variable Karnaugh map as two 4x4 grids side by side, where each touch on a cell
 * cycles it through '0', '1' and 'X'. Every redraw turns the 32 cell values into Term objects,
 * reduces them through Formula and writes the resulting sum over up to three lines below the
 * grids. Cell values are saved to SharedPreferences on each draw and reloaded in onCreate, and the
 * variable names come from the stored "vars" record of the chosen list item.
 */
package telvatra.education.karnmap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class CincoVariables extends Activity {

    Context mContext;

    DisplayMetrics medidas = new DisplayMetrics();

    /**
     * x holds 12 vertical line positions and y 6 horizontal ones; the left grid uses x[1] to x[5],
     * the right x[7] to x[11], and x[6] lies in the gap between them.
     */
    int[] x = new int[12];
    int[] y = new int[6];
    int[] posicion_texto_x = new int[10];
    int[] posicion_texto_y = new int[5];

    double alto;
    double ancho;
    int radio;

    double paso;
    double porcentaje_alto_ancho;
    /**
     * Indices 0 to 15 are the left grid read row by row, 16 to 31 the right grid in the same
     * order.
     */
    char[] estado={'0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0'};

    int f_x1;
    int f_y1;
    int f_x2;
    int f_y2;
    int f_x3;
    int f_y3;
    int msb0_x;
    int msb0_y;
    int msb1_x;
    int msb1_y;

    private Tracker mTracker;

    private static final String SCREEN_NAME = "Karnauto 5";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        mContext = getBaseContext();
        // Loaded before layout so that the first onDraw already shows the saved cells.
        SharedPreferences miPrefe1 = getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);
        CargarPreferencias(miPrefe1);

        getWindowManager().getDefaultDisplay().getMetrics(medidas);
        alto=medidas.heightPixels;
        ancho=medidas.widthPixels;

        // radio is 0.9% of the screen height and scales the line width (radio/2) and both text
        // sizes (radio*8 and radio*5).
        radio=(int)(alto*0.009);

        // Taking the smaller step keeps 12 columns and 8 rows on screen; on 1080x1920 the steps
        // are 90 and 240, so paso is 90.
        double paso_ancho=(ancho)/12.0;
        double paso_alto=alto/8.0;
        if (paso_alto>=paso_ancho) paso=paso_ancho;
        else paso=paso_alto;

        // With paso 90, x[0] is 45 and each later line is one step further, ending at x[11] =
        // 1035.
        x[0]=(int)(paso/2);
        for (int i=1; i<x.length; i++) {
            x[i]=(int)(x[0]+i*paso);
        }

        y[0]=(int)(paso/2);
        for (int i=1; i<y.length; i++) {
            y[i]=(int)(y[0]+i*paso);
        }

        // Text columns 1 to 4 fall on left cell centres; from index 5 an extra step skips the gap,
        // so with paso 90 index 5 is 630 (the right grid's label column) and index 6 is 720, the
        // centre between x[7] = 675 and x[8] = 765.
        posicion_texto_x[0]=(int)(paso*1);
        for (int i=1; i<posicion_texto_x.length; i++) {
            if (i<5) posicion_texto_x[i] = (int) (posicion_texto_x[0] + i * paso);
            else posicion_texto_x[i] = (int) (posicion_texto_x[0] + i * paso + paso);
        }

        // Rows start a quarter step lower than the cell centres because drawText places text by
        // its baseline; with paso 90 row 1 is at 202 while the cell spans 135 to 225.
        posicion_texto_y[0]=(int)(paso*5/4);
        for (int i=1; i<posicion_texto_y.length; i++) {
            posicion_texto_y[i] = (int) (posicion_texto_y[0] + i * paso);
        }

        // The three result lines are centred horizontally at 1, 1.4 and 1.8 steps below the bottom
        // grid line y[5].
        f_x1=(int)(ancho/2);
        f_y1=(int)(y[5]+paso*1);
        f_x2=f_x1;
        f_y2=(int)(y[5]+paso*1.4);
        f_x3=f_x1;
        f_y3=(int)(y[5]+paso*1.8);

        // Each split-variable label sits 2.5 steps to the right of its grid's first line, half a
        // step from the top.
        msb0_x=(int)(x[0]+paso*2.5);
        msb1_x=(int)(x[6]+paso*2.5);
        msb0_y=(int)(paso*0.5);
        msb1_y=msb0_y;

        setContentView(new Dibujo(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen sends another screen view hit.
        Log.d("Analytics", "Setting screen name: " + SCREEN_NAME);
        mTracker.setScreenName(SCREEN_NAME);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }



    public class Dibujo extends View {

        Paint paint = new Paint();

        public Dibujo(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas){
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(radio/2);

            for (int i=1; i<y.length; i++) {
                canvas.drawLine(x[1], y[i], x[5], y[i], paint);
            }
            for (int i=1; i<y.length; i++) {
                canvas.drawLine(x[7], y[i], x[11], y[i], paint);
            }
            // Vertical lines for both grids come from one loop; skipping x[6] leaves the gap
            // empty.
            for (int i=1; i<x.length; i++) {
                if (i!=6) canvas.drawLine(x[i], y[1], x[i], y[5], paint);
            }

            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radio*8);
            paint.setTypeface(Typeface.MONOSPACE);

            int pos=0;

            // posicion_texto_x.length/2 is 5, so j runs 1 to 4 here and 6 to 9 in the next loop;
            // pos keeps counting across both, which keeps the order of estado.
            for (int i=1; i<posicion_texto_y.length; i++) {
                for (int j=1; j<posicion_texto_x.length/2; j++) {
                    canvas.drawText(String.valueOf(estado[pos]), posicion_texto_x[j], posicion_texto_y[i], paint);
                    pos++;
                }
            }
            for (int i=1; i<posicion_texto_y.length; i++) {
                for (int j=posicion_texto_x.length/2+1; j<posicion_texto_x.length; j++) {
                    canvas.drawText(String.valueOf(estado[pos]), posicion_texto_x[j], posicion_texto_y[i], paint);
                    pos++;
                }
            }

            //Numeros binarios alrededor del mapa de karnaugh
            canvas.drawText("00", posicion_texto_x[0], posicion_texto_y[1], paint);
            canvas.drawText("01", posicion_texto_x[0], posicion_texto_y[2], paint);
            canvas.drawText("11", posicion_texto_x[0], posicion_texto_y[3], paint);
            canvas.drawText("10", posicion_texto_x[0], posicion_texto_y[4], paint);

            canvas.drawText("00", posicion_texto_x[1], posicion_texto_y[0], paint);
            canvas.drawText("01", posicion_texto_x[2], posicion_texto_y[0], paint);
            canvas.drawText("11", posicion_texto_x[3], posicion_texto_y[0], paint);
            canvas.drawText("10", posicion_texto_x[4], posicion_texto_y[0], paint);

            canvas.drawText("00", posicion_texto_x[5], posicion_texto_y[1], paint);
            canvas.drawText("01", posicion_texto_x[5], posicion_texto_y[2], paint);
            canvas.drawText("11", posicion_texto_x[5], posicion_texto_y[3], paint);
            canvas.drawText("10", posicion_texto_x[5], posicion_texto_y[4], paint);

            canvas.drawText("00", posicion_texto_x[6], posicion_texto_y[0], paint);
            canvas.drawText("01", posicion_texto_x[7], posicion_texto_y[0], paint);
            canvas.drawText("11", posicion_texto_x[8], posicion_texto_y[0], paint);
            canvas.drawText("10", posicion_texto_x[9], posicion_texto_y[0], paint);

            // registro needs at least seven characters for the substrings below: character 2 is
            // shown with "= 0" and "= 1" over the two grids, characters 3 to 4 and 5 to 6 form the
            // corner label, and characters 2 to 6 are the names handed to getWord.
            SharedPreferences miPrefe1 = getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);
            String posicion = miPrefe1.getString("itemelegido", "-1");
            String registro = miPrefe1.getString("vars" + Integer.valueOf(posicion), "");

            paint.setTextSize(radio*5);
            paint.setColor(Color.rgb(0, 0, 255));
            canvas.drawText(registro.substring(3,5)+"\\"+registro.substring(5,7), posicion_texto_x[0], posicion_texto_y[0], paint);
            canvas.drawText(registro.substring(3,5)+"\\"+registro.substring(5,7), posicion_texto_x[5], posicion_texto_y[0], paint);
            canvas.drawText(registro.substring(2,3)+" = 0", msb0_x, msb0_y, paint);
            canvas.drawText(registro.substring(2,3)+" = 1", msb1_x, msb1_y, paint);

            ArrayList<Term> terms = new ArrayList<Term>();

            // Entry k is the pattern given to Term for cell estado[k], so this list must stay in
            // the same order as the cell indices used in drawing and touch handling.
            ArrayList<byte[]> postable=new ArrayList<byte[]>();
            postable.add(new byte[]{0,0,0,0,0});
            postable.add(new byte[]{0,0,0,0,1});
            postable.add(new byte[]{0,0,0,1,1});
            postable.add(new byte[]{0,0,0,1,0});
            postable.add(new byte[]{0,0,1,0,0});
            postable.add(new byte[]{0,0,1,0,1});
            postable.add(new byte[]{0,0,1,1,1});
            postable.add(new byte[]{0,0,1,1,0});
            postable.add(new byte[]{0,1,1,0,0});
            postable.add(new byte[]{0,1,1,0,1});
            postable.add(new byte[]{0,1,1,1,1});
            postable.add(new byte[]{0,1,1,1,0});
            postable.add(new byte[]{0,1,0,0,0});
            postable.add(new byte[]{0,1,0,0,1});
            postable.add(new byte[]{0,1,0,1,1});
            postable.add(new byte[]{0,1,0,1,0});

            postable.add(new byte[]{1,0,0,0,0});
            postable.add(new byte[]{1,0,0,0,1});
            postable.add(new byte[]{1,0,0,1,1});
            postable.add(new byte[]{1,0,0,1,0});
            postable.add(new byte[]{1,0,1,0,0});
            postable.add(new byte[]{1,0,1,0,1});
            postable.add(new byte[]{1,0,1,1,1});
            postable.add(new byte[]{1,0,1,1,0});
            postable.add(new byte[]{1,1,1,0,0});
            postable.add(new byte[]{1,1,1,0,1});
            postable.add(new byte[]{1,1,1,1,1});
            postable.add(new byte[]{1,1,1,1,0});
            postable.add(new byte[]{1,1,0,0,0});
            postable.add(new byte[]{1,1,0,0,1});
            postable.add(new byte[]{1,1,0,1,1});
            postable.add(new byte[]{1,1,0,1,0});

            // '1' cells become terms with 1 and 'X' cells with 2; only a '1' sets algun_uno, so a
            // map holding just 'X' and '0' prints 0 without calling Formula.
            boolean algun_uno=false;
            for (int numero = 0; numero < estado.length; numero++) {
                if (estado[numero] == '1') {
                    terms.add(new Term(postable.get(numero), 1));
                    algun_uno=true;
                } else if (estado[numero] == 'X') {
                    terms.add(new Term(postable.get(numero), 2));
                }
            }

            String salida;
            String salida2="";
            String salida3="";

            salida="F("+registro.substring(2,7);
            salida=salida+")= ";
            if (algun_uno==false) salida=salida+"0";
            else {
                Formula formula = new Formula(terms);
                formula.reduceToPrimeImplicants();
                formula.reducePrimeImplicantsToSubset();

                // Terms are read by index until getTermAt returns null, which ends the loop.
                Term term = formula.getTermAt(0);

                int n = 0;
                while (term != null) {
                    // Terms 0 to 4 go on the first line, 5 to 10 on the second and the rest on the
                    // third; the later lines start with " + " so they read as continuations.
                    if (n<=4) {
                        if (n != 0) {
                            salida = salida + " + ";
                        }
                        salida = salida + term.getWord(registro.substring(2,7));
                    }
                    else if (n<=10) {
                        salida2 = salida2 + " + ";
                        salida2 = salida2 + term.getWord(registro.substring(2,7));
                    }
                    else {
                        salida3 = salida3 + " + ";
                        salida3 = salida3 + term.getWord(registro.substring(2,7));
                    }
                    term = formula.getTermAt(++n);
                }
            }
            canvas.drawText(salida, f_x1, f_y1, paint);
            canvas.drawText(salida2, f_x2, f_y2, paint);
            canvas.drawText(salida3, f_x3, f_y3, paint);

            // Saving on each draw means every touch that triggers invalidate is stored right away.
            SharedPreferences miPrefe2 = getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);
            GuardarPreferencias(miPrefe2);

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // num walks the cells in the same order as pos in onDraw: y.length-1 is 5, so rows run
            // 1 to 4, and columns run 1 to 4 on the left and 7 to 10 on the right.
            int num=0;

            for (int i=1; i<y.length-1; i++) {
                for (int j=1; j<x.length/2-1; j++) {
                    // Bounds are strict, so a touch exactly on a grid line changes no cell.
                    if (event.getX()>x[j] && event.getX()<x[j+1] && event.getY()>y[i] && event.getY()<y[i+1]) {
                        // A cell goes 0 to 1 to X and back to 0; any other character is also reset
                        // to '0'.
                        if (estado[num]=='0') estado[num] = '1';
                        else if (estado[num]=='1') estado[num] = 'X';
                        else estado[num] = '0';
                        invalidate();
                    }
                    num++;
                }
            }
            for (int i=1; i<y.length-1; i++) {
                for (int j=x.length/2+1; j<x.length-1; j++) {
                    if (event.getX()>x[j] && event.getX()<x[j+1] && event.getY()>y[i] && event.getY()<y[i+1]) {
                        if (estado[num]=='0') estado[num] = '1';
                        else if (estado[num]=='1') estado[num] = 'X';
                        else estado[num] = '0';
                        invalidate();
                    }
                    num++;
                }
            }

            return super.onTouchEvent(event);
        }


    }


    /**
     * Each cell is written under "estado_5var" plus its index, and the flag "estados_validos_5var"
     * set to "1" tells CargarPreferencias the values can be read; commit writes them before
     * returning.
     */
    public void GuardarPreferencias(SharedPreferences miPrefe)
    {
        SharedPreferences.Editor miEditor = miPrefe.edit();

        for (int n=0; n<estado.length; n++) {
            miEditor.putString("estado_5var"+n, String.valueOf(estado[n]));
        }
        miEditor.putString("estados_validos_5var", "1");

        miEditor.commit();
    }

    /**
     * Without the flag the built-in zeros stay; with it, any missing cell key falls back to '0'.
     */
    public void CargarPreferencias(SharedPreferences miPrefe)
    {
        int solucion=Integer.valueOf(miPrefe.getString("estados_validos_5var", "0"));
        if (solucion==1)
        {
            for (int n=0; n<estado.length; n++) {
                estado[n]=miPrefe.getString("estado_5var"+n, String.valueOf('0')).charAt(0);
            }
        }
    }
}
