/*
 * An activity that draws an interactive three-variable Karnaugh map: a grid of four rows by two
 * columns whose cells cycle through 0, 1 and X when touched. onCreate restores saved cell states
 * from the "ListasVariables" preferences, sizes the grid from the screen, and then installs the
 * Dibujo view. Each onDraw draws the grid, the labels and the chosen equation's variable names. It
 * then turns the 1 and X cells into Term objects, reduces them with Formula, outlines each
 * resulting term in its own color, writes the sum of products below the grid, and saves the states
 * again. The estado array is the shared state: touch changes it and drawing reads it.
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

public class TresVariables extends Activity {

    private Tracker mTracker;
    private static final String SCREEN_NAME = "Karnauto 3";

    /**
     * Base unit of about 1.4% of the screen width, used for stroke width and text sizes; a
     * 1080-pixel width gives 15.
     */
    int radio;
    double porcentaje_alto_ancho;
    /**
     * Side of one grid cell, the smaller of width/4 and height/7, so the four columns of lines
     * plus margins and the seven rows of grid and formula fit on screen.
     */
    double paso;
    double alto;
    double ancho;
    DisplayMetrics medidas = new DisplayMetrics();
    /**
     * Vertical line positions: x[1]..x[3] bound the two cell columns, and x[0] is a half-cell
     * margin.
     */
    int[] x = new int[4];
    /**
     * Horizontal line positions: y[1]..y[5] bound the four cell rows.
     */
    int[] y = new int[6];
    /**
     * Text positions: index 0 is the label column or row, and later indices are cell centers
     * shifted to a text baseline.
     */
    int[] posicion_texto_x = new int[3];
    int[] posicion_texto_y = new int[5];
    /**
     * One value per cell in row-major order, index = row*2 + column, with rows 00, 01, 11, 10 and
     * columns 0, 1.
     */
    char[] estado = {'0','0','0','0','0','0','0','0'};
    /**
     * Positions for the formula text: index 0 holds "F(...)=", indices 1 and 2 hold terms on the
     * first line, and indices 3 and 4 hold terms on a second line.
     */
    int[] f_x=new int[5];
    int[] f_y=new int[5];
    /**
     * Inset step of a sixteenth of a cell, used to nest the outlines of different terms.
     */
    int paso_separacion;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

        mContext=this.getBaseContext();

        // States are loaded before the view exists, so the first draw already shows the saved map.
        SharedPreferences settings = getSharedPreferences("ListasVariables", 0);
        CargarPreferencias(settings);

        this.getWindowManager().getDefaultDisplay().getMetrics(medidas);

        alto = medidas.heightPixels;
        ancho = medidas.widthPixels;

        radio = (int) (ancho*0.014);

        double paso_alternativo;

        // Example: a 1080x1920 screen gives 270 from the width and about 274 from the height, so
        // paso becomes 270.
        paso_alternativo=alto/7;
        paso=ancho/4;

        if (paso>=paso_alternativo){
            paso=paso_alternativo;
        }

        paso_separacion=(int)(paso/16);

        // With paso 270 this gives x = 135, 405, 675, 945 and y = 135 up to 1485.
        x[0]=(int) (paso/2);
        int a;
        for (a=1;a<x.length;a++){
            x[a]=(int)(x[0]+a*paso);
        }

        y[0]=(int) (paso/2);
        for (int i=1;i<y.length;i++){
            y[i]=(int)(y[0]+i*paso);
        }

        posicion_texto_x[0]=(int)(paso);
        for (a=1;a<posicion_texto_x.length;a++){
            posicion_texto_x[a]=(int)(posicion_texto_x[0]+a*paso);
        }

        // 9/8 of a cell puts each baseline a little below the cell middle; with paso 270 the
        // header is at 303 and row 1 is at 573, while row 1 spans 405..675.
        posicion_texto_y[0]=(int)(paso*9/8);
        for (int i=1;i<posicion_texto_y.length;i++){
            posicion_texto_y[i]=(int)(posicion_texto_y[0]+i*paso);
        }

        f_x[0]=(int)(ancho*1/4);
        f_x[1]=(int)(ancho*2/4);
        f_x[2]=(int)(ancho*3/4);
        f_x[3]=f_x[1];
        f_x[4]=f_x[2];


        // The formula lines go 0.6 and 1.2 cells below the bottom grid line.
        f_y[0]=y[5]+(int)(paso*0.6);
        f_y[1]=f_y[0];
        f_y[2]=f_y[0];
        f_y[3]=y[5]+(int)(paso*1.2);
        f_y[4]=f_y[3];

        // All sizes must be computed before this, because Dibujo reads the outer fields in onDraw
        // and onTouchEvent.
        setContentView(new Dibujo(this));


    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Analytics", "Setting screen name: " + SCREEN_NAME);
        // A screen view hit is sent every time the activity resumes, not only on first creation.
        mTracker.setScreenName(SCREEN_NAME);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public class Dibujo extends View{

        Paint paint = new Paint();

        public Dibujo(Context context) {

            super(context);
        }

        public void onDraw(Canvas canvas){

            int a,b;


            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(radio/2);
            // Horizontal lines at y[1]..y[5] span the two columns; vertical lines at x[1]..x[3]
            // span the four rows.
            for (a=1;a<y.length;a++){
                canvas.drawLine(x[1],y[a],x[3],y[a],paint);
            }
            for (b=1;b<x.length;b++){
                canvas.drawLine(x[b],y[1],x[b],y[5],paint);
            }
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radio*8);
            paint.setTypeface(Typeface.MONOSPACE);

            // Walks estado in the same row-major order that onTouchEvent uses, so each value lands
            // in the cell that was touched.
            int Recorrido_estado=0;
            for(int recorrido_y=1;recorrido_y<posicion_texto_y.length;recorrido_y++){
                for(int recorrido_x=1;recorrido_x<posicion_texto_x.length;recorrido_x++){
                    canvas.drawText(String.valueOf(estado[Recorrido_estado]),posicion_texto_x[recorrido_x],posicion_texto_y[recorrido_y],paint);
                    Recorrido_estado++;
                }
            }

            // Row labels are in Gray code order, so neighboring rows differ in one bit, as a
            // Karnaugh map requires.
            canvas.drawText("00",posicion_texto_x[0],posicion_texto_y[1],paint);
            canvas.drawText("01",posicion_texto_x[0],posicion_texto_y[2],paint);
            canvas.drawText("11",posicion_texto_x[0],posicion_texto_y[3],paint);
            canvas.drawText("10",posicion_texto_x[0],posicion_texto_y[4],paint);
            canvas.drawText("0",posicion_texto_x[1],posicion_texto_y[0],paint);
            canvas.drawText("1",posicion_texto_x[2],posicion_texto_y[0],paint);

            SharedPreferences settings = getSharedPreferences("ListasVariables", 0);

            // The selected list index picks the stored variable string "vars" + index.
            int item_elegido = Integer.valueOf(settings.getString("itemelegido", "-1"));
            String ecuacion_elegida = settings.getString("vars"+item_elegido, "");

            /********************************************************
             Resaltado de ecuacion en azul
             *********************************************************/
            paint.setTextSize(radio * 8);
            paint.setColor(Color.rgb(0, 0, 255));
            // Assumes the stored string has at least seven characters: characters 4–5 name the row
            // variables and character 6 names the column variable, shown in the corner cell.
            canvas.drawText(ecuacion_elegida.substring(4, 6) + "\\" + ecuacion_elegida.substring(6, 7), posicion_texto_x[0], posicion_texto_y[0], paint);

            paint.setTextSize(radio*4);
            ArrayList<Term> terminos=new ArrayList<Term>();

            //Terminos mintermes para la función
            ArrayList<byte[]> mintermes = new ArrayList<byte[]>();
            // Listed in estado order, so entry i holds the variable values of cell i: the first
            // two bytes are the row label and the third is the column.
            mintermes.add(new byte[]{0,0,0});
            mintermes.add(new byte[]{0,0,1});
            mintermes.add(new byte[]{0,1,0});
            mintermes.add(new byte[]{0,1,1});
            mintermes.add(new byte[]{1,1,0});
            mintermes.add(new byte[]{1,1,1});
            mintermes.add(new byte[]{1,0,0});
            mintermes.add(new byte[]{1,0,1});


            // Stays 0 when no cell is 1, even if some are X, so the function prints as constant 0
            // and no reduction runs.
            int resultado=0;
            /*Termino booleano por cada casilla*/
            for(int a2=0; a2<estado.length; a2++){
                if(estado[a2]=='1'){
                    terminos.add(new Term(mintermes.get(a2), 1));
                    //Sera cierto porque habrá por lo menos un término
                    resultado=1;
                }
                else if (estado[a2]=='X'){
                    // Don't-care cells are passed with 2 and one-cells with 1.
                    terminos.add(new Term(mintermes.get(a2), 2));
                }
            }

            // The three variable letters are passed to getWord to name each term.
            String ecuacion_referencia=ecuacion_elegida.substring(4, 7);
            String resultado_booleano="F("+ecuacion_referencia+")= ";

            if(resultado==0){
                resultado_booleano+="0";
            }

            paint.setColor(Color.BLACK);
            canvas.drawText(resultado_booleano, f_x[0], f_y[0], paint);


                if(resultado!=0){
                    // Both reductions are applied, in this order, before any term is read.
                    Formula formula = new Formula(terminos);
                    formula.reduceToPrimeImplicants();
                    formula.reducePrimeImplicantsToSubset();

                    //Color rgb de tres variables
                    int[] RGB={220,0,0, 0,140,0, 0,0,220, 200,0,200};

                    int numero_termino=0;
                    Term term=formula.getTermAt(0);
                    // Terms are read by index until getTermAt returns null.
                    while(term!=null){
                        String termino;
                        if(numero_termino!=0){
                            termino=" + ";
                        }
                        else{
                            termino="";
                        }

                        termino+=term.getWord(ecuacion_referencia);

                        int indice_color;
                        /*Codigo para cambiar rgb*/

                        indice_color=numero_termino%(RGB.length/3);
                        paint.setColor(Color.rgb(RGB[3*indice_color],RGB[3*indice_color+1],RGB[3*indice_color+2]));
                        // Nesting level n*3%4 gives 0, 3, 2, 1, 0 for terms 0..4; with paso 270
                        // the second term is inset 3*16+2 = 50 pixels, so overlapping outlines
                        // stay apart.
                        int nivel=numero_termino*3%4;
                        drawCircle(term,canvas,paint,nivel*paso_separacion+2);
                        numero_termino++;
                        // The counter is raised first, so term k is written at f_x[k+1], leaving
                        // index 0 for the "F(...)=" prefix.
                        canvas.drawText(termino,f_x[numero_termino],f_y[numero_termino],paint);
                        term=formula.getTermAt(numero_termino);

                    }

                }

            SharedPreferences settings_2 = getSharedPreferences("ListasVariables", 0);
            // The cell states are saved on every redraw, so each touch is persisted.
            GuardarPreferencias(settings_2);
        }

        /**
         * Outlines one term. celda is read as four row flags and adyacencia as two column flags,
         * and desplazamiento insets the outline from the cell borders.
         */
        public void drawCircle(Term term, Canvas canvas, Paint paint, int desplazamiento){
            int[] celda = term.que_filas_columnas(0, 1);
            int[] adyacencia = term.que_filas_columnas(2);
            boolean fila_dividida=es_dividido(celda);
            int p, q;
            for(p=0; p<celda.length; p++){
                if(celda[p]==1){
                    int i_inicio;
                    int i_final;
                    // Rows wrap around, so the row before row 0 is row 3. A segment starts inset
                    // only at the outline's top edge, which means the previous row is uncovered,
                    // or this is row 0 when all four rows are covered.
                    if(celda[((celda.length) + p-1)%(celda.length)]==0 || (p==0 && celda[0]==1 && celda[1]==1 && celda[2]==1 && celda[3]==1) ){
                        i_inicio=y[p+1]+desplazamiento;
                    }
                    else{
                        i_inicio=y[p+1];
                    }
                    if(celda[(p+1)%(celda.length)]==0 || (p==3 && celda[0]==1 && celda[1]==1 && celda[2]==1 && celda[3]==1)){
                        i_final=y[p+2]-desplazamiento;
                    }
                    else{
                        i_final=y[p+2];
                    }
                    int columna_inicio=primera(adyacencia);
                    int columna_final=ultima(adyacencia);
                    // Vertical sides run at the left of the first covered column and the right of
                    // the last covered column.
                    canvas.drawLine(x[columna_inicio+1]+desplazamiento, i_inicio, x[columna_inicio+1]+desplazamiento, i_final, paint);
                    canvas.drawLine(x[columna_final+2]-desplazamiento, i_inicio, x[columna_final+2]-desplazamiento, i_final, paint);
                }
            }

            for(q=0; q<adyacencia.length; q++){
                if(adyacencia[q]==1){
                    // A group covering only rows 0 and 3 wraps across the map's top and bottom
                    // edges. It is drawn as two pieces open toward those edges, closed just above
                    // y[2] and just below y[4].
                    if(fila_dividida){
                        int i_inicio, i_final;

                        // Columns wrap the same way, so with two columns the neighbor of column 0
                        // on either side is column 1.
                        if(adyacencia[((adyacencia.length) + q - 1) % (adyacencia.length) ]==0 || (q==0 && adyacencia[0]==1 && adyacencia[1]==1) ){
                            i_inicio=x[q+1]+desplazamiento;
                        }
                        else{
                            i_inicio = x[q+1];
                        }

                        if(adyacencia[(q+1) %adyacencia.length]==0 || (q==1 && adyacencia[0]==1 && adyacencia[1]==1)){
                            i_final=x[q+2]-desplazamiento;
                        }
                        else{
                            i_final = x[q+2];
                        }

                        canvas.drawLine(i_inicio, y[2]-desplazamiento, i_final, y[2]-desplazamiento, paint);
                        canvas.drawLine(i_inicio, y[4]+desplazamiento, i_final, y[4]+desplazamiento, paint);
                    }
                    else{
                        int i_inicio, i_final;

                        if(adyacencia[((adyacencia.length) + q - 1) % (adyacencia.length) ]==0 || (q==0 && adyacencia[0]==1 && adyacencia[1]==1) ){
                            i_inicio=x[q+1]+desplazamiento;
                        }
                        else{
                            i_inicio = x[q+1];
                        }

                        if(adyacencia[(q+1) %adyacencia.length]==0 || (q==1 && adyacencia[0]==1 && adyacencia[1]==1)){
                            i_final=x[q+2]-desplazamiento;
                        }
                        else{
                            i_final = x[q+2];
                        }
                        int fila_inicio=primera(celda);
                        int fila_final=ultima(celda);

                        // The top line is inset below the first covered row and the bottom line is
                        // inset above the last covered row.
                        canvas.drawLine(i_inicio, y[fila_inicio+1]+desplazamiento, i_final, y[fila_inicio+1]+desplazamiento, paint);
                        canvas.drawLine(i_inicio, y[fila_final+2]-desplazamiento, i_final, y[fila_final+2]-desplazamiento, paint);
                    }
                }
            }
        }

        /**
         * Index of the first 1, or the array length if there is none.
         */
        private int primera(int[] celda){
            int i;
            for(i=0; i<celda.length; i++){
                if(celda[i]==1){
                    break;
                }
            }
            return i;
        }

        /**
         * Index of the last 1, or -1 if there is none.
         */
        private int ultima(int[] celda) {
            int i;
            for (i=celda.length-1; i!=-1; i--){
                if(celda[i]==1){
                    break;
                }
            }
            return i;
        }

        private boolean es_dividido(int[] mintermes){
            boolean fila_dividida=false;
            // True only for rows 0 and 3 without rows 1 and 2.
            if(mintermes[0]==1 && mintermes[1]==0 && mintermes[2]==0 && mintermes[3]==1){
                fila_dividida=true;
            }
            return fila_dividida;
        }

        public boolean onTouchEvent(MotionEvent event) {
            //Recorriendo las casillas hasta encontrar donde el usuario hizo clic
            int q=0;
            for (int a=1;a<y.length-1;a++){
                for (int b=1;b<x.length-1;b++){
                    // Strict comparisons, so a touch exactly on a grid line selects no cell. q
                    // counts cells in row-major order as the loops advance.
                    if (event.getX()>x[b] && event.getX()<x[b+1] && event.getY()>y[a] && event.getY()<y[a+1]){
                        // Cycle is 0 → 1 → X → 0, and any other character resets to 0. Every
                        // delivered event is handled the same way, whatever its action type.
                        if(estado[q]=='0'){
                            estado[q]='1';
                        } else if (estado[q]=='1'){
                            estado[q]='X';
                        }
                        else{
                            estado[q]='0';
                        }

                        // Redraws the view, which also recomputes the formula and saves the
                        // states.
                        invalidate();
                    }
                    q=q+1;
                }
            }
            return super.onTouchEvent(event);
        }
    }


    //Recordar el estado del KarnMap
    public void GuardarPreferencias(SharedPreferences settings_2){
        //Cada carácter de estado[] se guarda convertido a String
        SharedPreferences.Editor editor = settings_2.edit();
        for (int a=0;a<estado.length;a++){
            editor .putString("estado_3var"+a, String.valueOf(estado[a]));
        }
        // The flag tells CargarPreferencias that saved states exist.
        editor.putString("estados_validos_3var", "1");
        // commit writes synchronously before returning.
        editor.commit();
    }

    public void CargarPreferencias( SharedPreferences settings_2){
        //Convierte de String a Entero el valor almacenado en estados_validos_3var
        // (Si el valor es igual a 1 se recuperan los estados guardados)
        int a;
        // Without the flag, estado keeps its all-'0' start.
        int valido = Integer.valueOf(settings_2.getString("estados_validos_3var", "0"));
        if(valido==1){
            for (a=0;a<estado.length;a++){
                // Only the first character of each stored string is used; a missing key gives '0'.
                estado[a]=(settings_2.getString("estado_3var"+a, String.valueOf('0')).charAt(0));
            }
        }

    }
}
