/*
 * Shows an editable four-variable Karnaugh map and draws a simplified expression for it. onCreate
 * restores the sixteen cell states from SharedPreferences, derives all grid, label and expression
 * coordinates from the screen size, and installs the Dibujo view. Each touch inside a cell cycles
 * that cell through 0, 1 and X and forces a redraw. Each draw paints the grid and labels, reduces
 * the ones and don't-cares with Formula, outlines every resulting term in its own colour, writes
 * the terms below the grid and saves the states again.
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

public class CuatroVariables extends Activity {
	Context mContext;
	DisplayMetrics medidas = new DisplayMetrics();
	double alto, ancho;
	int radio;
	/**
	 * Grid line coordinates: index 0 is the label column or row, and indices 1 to 5 bound the four
	 * cells.
	 */
	int[] x = new int[6];
	int[] y = new int[6];
	int[] posicion_texto_x = new int[5];
	int[] posicion_texto_y = new int[5];
	/**
	 * Cell states in row-major order (index = row*4 + column), each '0', '1' or 'X'; the touch
	 * handler, drawing and persistence all share this array.
	 */
	char[] estado = {'0','0','0','0','0','0','0','0',
					 '0','0','0','0','0','0','0','0'};
	/**
	 * Nine expression slots in a three by three layout below the grid; slot 0 holds the "F(...)="
	 * prefix and term i goes to slot i+1.
	 */
	int[] f_x = new int[9]; //coordenadas x de las funciones
	int[] f_y = new int[9];//coordenadas y de las funciones
	double porcentaje_alto_ancho;
	/**
	 * Side of one cell, the smaller of width/6 and height/8: six steps across cover the margins,
	 * the label column and four cells, and eight steps down leave room for the expression rows,
	 * whose lowest lies at 7.5 steps.
	 */
	double paso;
	int paso_separacion;
	private Tracker mTracker;

	private static final String SCREEN_NAME = "Karnauto 4";
    @Override
    //Funcion que se ejecuta al empezar la activity
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        mContext = getBaseContext();
        
        //Carga las preferencias que si existen o pone unas iniciales
		SharedPreferences prefs = getSharedPreferences("ListasVariables",0);
		CargarPreferencias(prefs);
		
    	//Determina las dimensiones del lienzo
        getWindowManager().getDefaultDisplay().getMetrics(medidas);
        alto=medidas.heightPixels;
        ancho=medidas.widthPixels;
        // Drives the stroke width and text sizes; for a 1080 pixel wide screen radio is 15, so
        // lines are 7 px wide and cell digits 120 px tall.
        radio=(int)(ancho*0.0140);
        
        //determina si se usa el paso como ancho o como alto (se toma el valor mas pequeño)
        if(ancho/6.0f>=alto/8.0f)paso=alto/8.0f;
        else paso=ancho/6.0f;

        // Unit for the inset that separates nested term outlines; with paso 180 this is 5.
        paso_separacion=(int)(paso/32.0f);
        
        //Determinar las coordenadas de las rectas verticales
        x[0]=(int)(paso/2.0f);
        // With paso 180, x is 90, 270, 450, 630, 810, 990; y is computed the same way.
        for(int i=1; i<x.length;i++){
        	x[i]=(int)(x[0]+i*paso);
        }
        
        //Determinar las coordenadas de las rectas horizontales
        y[0]=(int)(paso/2.0f);
        for(int i=1; i<y.length;i++){
        	y[i]=(int)(y[0]+i*paso);
        }
        
        //determinar la posicion de los textos de los unos y ceros
        posicion_texto_x[0]=(int)(paso);
        // Text x positions sit halfway between consecutive grid lines, so index j centres text in
        // column j-1 and index 0 centres it in the label column.
        for(int i=1; i<posicion_texto_x.length;i++){
        	posicion_texto_x[i]=(int)(posicion_texto_x[0]+i*paso);
        }

        // Starts three quarters of a step below y[0], so the text baseline falls low in each row.
        posicion_texto_y[0]=(int)(5.0f*paso/4.0f);
        for(int i=1; i<posicion_texto_y.length;i++){
        	posicion_texto_y[i]=(int)(posicion_texto_y[0]+i*paso);
        }
        
        //determinar la posicion de las funciones iniciales
        f_x[0]=(int)(ancho/4.0f);
        // Slots 0, 3 and 6 share the left quarter of the width, and so on for the middle and right
        // thirds.
        f_x[3]=f_x[0];
        f_x[6]=f_x[0];
        f_x[1]=(int)(ancho/2.0f);
        f_x[4]=f_x[1];
        f_x[7]=f_x[1];
        f_x[2]=(int)(3.0f*ancho/4.0f);
        f_x[5]=f_x[2];
        f_x[8]=f_x[2];
        
        // The three slot rows lie one, one and a half and two steps below the bottom grid line;
        // with paso 180 that is 1170, 1260 and 1350.
        f_y[0]=y[5]+(int)(paso); //y
        f_y[1]=f_y[0];//y
        f_y[2]=f_y[0];//y
        f_y[3]=y[5]+(int)(paso*3.0f/2.0f);
        f_y[4]=f_y[3];
        f_y[5]=f_y[3];
        f_y[6]=y[5]+(int)(2.0f*paso);
        f_y[7]=f_y[6];
        f_y[8]=f_y[6];
		// The view is created only after every coordinate array is filled, because onDraw and
		// onTouchEvent read them.
		setContentView(new Dibujo(this));
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
    	Log.d("Analytics", "Setting screen name: " + SCREEN_NAME);
    	// The screen name is set on the tracker before the screen-view hit is built, so the hit
    	// carries this name.
    	mTracker.setScreenName(SCREEN_NAME);
    	mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    
    //Guarda las preferencias
	public void GuardarPreferencias(SharedPreferences prefs){
		SharedPreferences.Editor edit_prefs = prefs.edit();
		// Each cell is stored as a one-character string under its own indexed key.
		for(int i=0; i<estado.length; i++){
			edit_prefs.putString("estado_4var"+i,String.valueOf(estado[i]));
		}
		// Marks the stored states as usable, so CargarPreferencias ignores the keys until a first
		// save has happened.
		edit_prefs.putString("estados_validos_4var","1");
		edit_prefs.commit();
	}
	//Carga las preferencias
	public void CargarPreferencias(SharedPreferences prefs){
		//preguntar si las preferencias existen
		int valido=Integer.valueOf(prefs.getString("estados_validos_4var","0"));
		// With no saved flag the default "0" leaves every cell at its initial '0'.
		if(valido==1){
			for(int i=0; i<estado.length; i++){
				estado[i]=prefs.getString("estado_4var"+i,String.valueOf('0')).charAt(0);
			}
		}
	}    
    
    
    
    //Clase dibujo sirve para pintar el mapa de karnaugh con sus funciones
    public class Dibujo extends View{
    	/**
    	 * One Paint is reused for the whole draw, so each colour, size and alignment change
    	 * carries over to later calls until reset.
    	 */
    	Paint paint= new Paint();
	    public Dibujo (Context context){
    		super(context);
		}
    	@Override
    	//Funcion que pinta
    	public void onDraw(Canvas canvas){
    		int i,j,contador;
        	//Pintar las lineas paralelas horizontales
    		paint.setColor(Color.BLACK);
    		paint.setStrokeWidth(radio/2);
        	// Four horizontal and four vertical lines from index 1 to 5 form the borders of the
        	// four by four cells.
        	for(i=1; i<y.length; i++){
        		canvas.drawLine(x[1],y[i],x[5],y[i],paint);
        	}

        	//Pintar las lineas paralelas verticales
        	for(i=1; i<x.length;i++){
        		canvas.drawLine(x[i],y[1],x[i],y[5],paint);
        	}
        	
    		paint.setTextAlign(Paint.Align.CENTER);
    		paint.setTextSize(radio*8);
    		paint.setTypeface(Typeface.MONOSPACE);  
        	//pintar los unos y ceros de los cuadros
    		contador=0;
        	// contador walks the cells in the same row-major order as estado, so the text at row
        	// i, column j shows estado[(i-1)*4 + (j-1)].
        	for(i=1; i<posicion_texto_y.length; i++){
        		for(j=1; j<posicion_texto_x.length; j++){
            		canvas.drawText(String.valueOf(estado[contador]),posicion_texto_x[j],posicion_texto_y[i],paint);
            		contador=contador+1;
        		}
        	}
    		
        	// Row and column headings follow Gray order (00, 01, 11, 10), so neighbouring cells
        	// differ in one variable.
        	canvas.drawText("00",posicion_texto_x[0],posicion_texto_y[1],paint);
        	canvas.drawText("01",posicion_texto_x[0],posicion_texto_y[2],paint);
        	canvas.drawText("11",posicion_texto_x[0],posicion_texto_y[3],paint);
        	canvas.drawText("10",posicion_texto_x[0],posicion_texto_y[4],paint);

        	canvas.drawText("00",posicion_texto_x[1],posicion_texto_y[0],paint);
        	canvas.drawText("01",posicion_texto_x[2],posicion_texto_y[0],paint);
        	canvas.drawText("11",posicion_texto_x[3],posicion_texto_y[0],paint);
        	canvas.drawText("10",posicion_texto_x[4],posicion_texto_y[0],paint);
        		
        	
        	//Cargar preferencias
    		SharedPreferences prefs = getSharedPreferences ("ListasVariables",0);    		
    		//determinar el indice de la lista
    		String itemelegido_texto=prefs.getString("itemelegido","-1");
    		// The selected list entry picks which stored variable string names the map.
    		int itemelegido=Integer.valueOf(itemelegido_texto);
    		String Variables=prefs.getString("vars"+itemelegido,"");
    		//Escribir las etiquetas de las variables
    		paint.setTextSize(radio*5);
    		paint.setColor(Color.rgb(0, 0, 255));
    		// The corner label puts characters 3 and 4 before a backslash and characters 5 and 6
    		// after it, so the string needs at least seven characters; the first pair names the
    		// row variables and the second pair the column variables.
    		canvas.drawText(Variables.substring(3,5)+"\\"+Variables.substring(5,7),posicion_texto_x[0],posicion_texto_y[0],paint);

        	//crear un arreglo de minterms
        	paint.setTextSize(radio*4);
    		//Crear las listas de minterms con sus respectivas variables;
        	ArrayList<Term> minterms = new ArrayList<Term>();
    		// Entry k gives the four variable bits of cell k in row-major order: the first two
    		// bits are the row heading and the last two the column heading, e.g. cell 6 (row 01,
    		// column 11) is {0,1,1,1}.
    		ArrayList<byte[]> combinaciones = new ArrayList<byte[]>();
    		//Llenar los 16 minterms
    		combinaciones.add(new byte[] { 0, 0, 0, 0 });
    		combinaciones.add(new byte[] { 0, 0, 0, 1 });
    		combinaciones.add(new byte[] { 0, 0, 1, 1 });
    		combinaciones.add(new byte[] { 0, 0, 1, 0 });
    		combinaciones.add(new byte[] { 0, 1, 0, 0 });
    		combinaciones.add(new byte[] { 0, 1, 0, 1 });
    		combinaciones.add(new byte[] { 0, 1, 1, 1 });
    		combinaciones.add(new byte[] { 0, 1, 1, 0 });
    		combinaciones.add(new byte[] { 1, 1, 0, 0 });
    		combinaciones.add(new byte[] { 1, 1, 0, 1 });
    		combinaciones.add(new byte[] { 1, 1, 1, 1 });
    		combinaciones.add(new byte[] { 1, 1, 1, 0 });
    		combinaciones.add(new byte[] { 1, 0, 0, 0 });
    		combinaciones.add(new byte[] { 1, 0, 0, 1 });
    		combinaciones.add(new byte[] { 1, 0, 1, 1 });
    		combinaciones.add(new byte[] { 1, 0, 1, 0 });
    		boolean hay_unos = false;
        	// Ones are tagged 1 and don't-cares 2; cells holding '0' add no term.
        	for (i=0;i<estado.length;i++) {
        		if(estado[i]=='1'){
        			minterms.add(new Term(combinaciones.get(i),1));
        			hay_unos=true;
        		}
        		else if(estado[i]=='X'){
        			minterms.add(new Term(combinaciones.get(i),2));
        		}
        	}

    		// Keeps only the four variable names, which are shown in the prefix and passed to
    		// getWord.
    		Variables=Variables.substring(3,7);        	
    		String funcion = "F("+Variables+")= ";
    		// Only a '1' sets hay_unos, so a map holding just zeros and don't-cares is written as
    		// F(...)= 0 and no reduction runs.
    		if(hay_unos==false){
    			funcion = funcion + "0";
    		}
        	//cambiar el color al negro
    		paint.setColor(Color.BLACK);
        	
    		//Escribir las etiquetas de las funciones
    		canvas.drawText(funcion,
    				f_x[0],
    				f_y[0],
    				paint);
    	
    		if(hay_unos==true){
        		Formula formula = new Formula(minterms); 

        		// The reduction to prime implicants runs before the reduction to a subset of them.
        		formula.reduceToPrimeImplicants();
        		//Reducir la cantidad de terminos obtenidos en la funcion (reducir la funcion)
        		formula.reducePrimeImplicantsToSubset();

            	// Eight RGB triples, one colour per term, reused in a cycle.
            	int[] rgb={220,0,0, 0,140,0, 0,0,220, 200,0,200, 230,110,0, 0,140,140, 130,70,20, 110,0,200};
            	Term term=formula.getTermAt(0);
            	i=0;
            	// The loop ends when getTermAt returns null.
            	while(term!= null){
            		funcion="";
            		if(i!=0){
            			funcion=funcion+" + ";
            		}
            		funcion=funcion+term.getWord(Variables);
            		// Term i takes triple i mod 8, so the first term is red and the second green.
            		paint.setColor(Color.rgb(rgb[((i%(rgb.length/3)))*3],rgb[((i%(rgb.length/3)))*3+1],rgb[((i%(rgb.length/3)))*3+2]));
            		// The inset steps through ((i*3) mod 8) units plus 2, so outlines 0 to 3 are
            		// inset by 2, 17, 32 and 7 px when paso_separacion is 5, keeping overlapping
            		// outlines apart.
            		drawCircle(term,canvas,paint,((i*3)%8)*paso_separacion+2);
            		canvas.drawText(funcion,
    	    				f_x[i+1],
    	    				f_y[i+1],
    	    				paint);
            		i++;
            		term=formula.getTermAt(i);
            	}
    		}        	

    		
    		//Guardar las preferencias
    		SharedPreferences prefs2 = getSharedPreferences ("ListasVariables",0);
    		GuardarPreferencias(prefs2);
    	}
    	
    	public void drawCircle(Term term, Canvas canvas, Paint paint, int desplazamiento){
    		// The row mask comes from bits 0 and 1 and the column mask from bits 2 and 3, matching
    		// the bit layout of combinaciones; entries 0 to 3 are read.
    		int filas[]=term.que_filas_columnas(0, 1);
    		int columnas[]=term.que_filas_columnas(2, 3);
    		
    		// A mask of 1,0,0,1 marks a group that wraps around the map edge; as written, a
    		// wrapping row mask sets columnas_divididas and a wrapping column mask sets
    		// filas_divididas.
    		boolean columnas_divididas=es_dividido(filas);
    		boolean filas_divididas=es_dividido(columnas);
    		
    		int i_inicio, i_final;
    		
    		for(int i=0;i<filas.length;i++){
    			if(filas[i]==1){
    				// For a group whose columns wrap, the side lines sit just inside column 0's
    				// right edge (x[2]) and column 3's left edge (x[4]), leaving the outer edges
    				// open.
    				if(filas_divididas){
    					if(filas[(filas.length+i-1)%filas.length]==1){
        					i_inicio=y[i+1];
    					}
    					else{
        					i_inicio=y[i+1]+desplazamiento;
    					}
    					if(filas[(i+1)%filas.length]==1){
        					i_final=y[i+2];
    					}
    					else{
        					i_final=y[i+2]-desplazamiento;
    					}
        				canvas.drawLine(
        						x[2]-desplazamiento,
        						i_inicio,
        						x[2]-desplazamiento,
        						i_final,
        						paint
        						);
        				canvas.drawLine(
        						x[4]+desplazamiento,
        						i_inicio,
        						x[4]+desplazamiento,
        						i_final,
        						paint
        						);    					
    				}
    				else{
    					// A segment is inset at its top when the row above is outside the group,
    					// or when all four rows are included, so a full-height group is closed at
    					// both ends instead of treated as wrapping.
    					if(filas[(filas.length+i-1)%filas.length]==0 || (i==0 && filas[0]==1 && filas[1]==1 && filas[2]==1 && filas[3]==1)){
        					i_inicio=y[i+1]+desplazamiento;
    					}
    					else{
        					i_inicio=y[i+1];
    					}
    					if(filas[(i+1)%filas.length]==0 || (i==3 && filas[0]==1 && filas[1]==1 && filas[2]==1 && filas[3]==1)){
        					i_final=y[i+2]-desplazamiento;
    					}
    					else{
        					i_final=y[i+2];
    					}
    					// Unsplit groups get side lines just inside the first and last included
    					// column, e.g. columns 1 and 2 give x[2]+d and x[4]-d.
    					int columna_inicio=primera(columnas);
    					int columna_final=ultima(columnas);
        				canvas.drawLine(
        						x[columna_inicio+1]+desplazamiento,
        						i_inicio,
        						x[columna_inicio+1]+desplazamiento,
        						i_final,
        						paint
        						);
        				canvas.drawLine(
        						x[columna_final+2]-desplazamiento,
        						i_inicio,
        						x[columna_final+2]-desplazamiento,
        						i_final,
        						paint
        						);    					
    				}
    			}
    		}
    		
    		for(int i=0;i<columnas.length;i++){
    			if(columnas[i]==1){
    				// For a group whose rows wrap, the top and bottom lines sit just inside row
    				// 0's lower edge and row 3's upper edge.
    				if(columnas_divididas){
    					if((columnas[(columnas.length+i-1)%columnas.length]==0 || (i==0 && columnas[0]==1 && columnas[1]==1 && columnas[2]==1 && columnas[3]==1))){
        					i_inicio=x[i+1]+desplazamiento;
    					}
    					else{
        					i_inicio=x[i+1];
    					}
    					if(columnas[(i+1)%columnas.length]==0 || (i==3 && columnas[0]==1 && columnas[1]==1 && columnas[2]==1 && columnas[3]==1)){
        					i_final=x[i+2]-desplazamiento;
    					}
    					else{
        					i_final=x[i+2];
    					}
        				canvas.drawLine(
        						i_inicio,
        						y[2]-desplazamiento,
        						i_final,
        						y[2]-desplazamiento,
        						paint
        						);
        				canvas.drawLine(
        						i_inicio,
        						y[4]+desplazamiento,
        						i_final,
        						y[4]+desplazamiento,
        						paint
        						);    					
    				}
    				else{
    					if(columnas[(columnas.length+i-1)%columnas.length]==0 || (i==0 && columnas[0]==1 && columnas[1]==1 && columnas[2]==1 && columnas[3]==1)){
        					i_inicio=x[i+1]+desplazamiento;
    					}
    					else{
        					i_inicio=x[i+1];
    					}
    					if(columnas[(i+1)%columnas.length]==0 || (i==3 && columnas[0]==1 && columnas[1]==1 && columnas[2]==1 && columnas[3]==1)){
        					i_final=x[i+2]-desplazamiento;
    					}
    					else{
        					i_final=x[i+2];
    					}
    					// Unsplit groups get top and bottom lines just inside the first and last
    					// included row.
    					int fila_inicio=primera(filas);
    					int fila_final=ultima(filas);
        				canvas.drawLine(
        						i_inicio,
        						y[fila_inicio+1]+desplazamiento,
        						i_final,
        						y[fila_inicio+1]+desplazamiento,
        						paint
        						);
        				canvas.drawLine(
        						i_inicio,
        						y[fila_final+2]-desplazamiento,
        						i_final,
        						y[fila_final+2]-desplazamiento,
        						paint
        						);    					
    				}
    			}
		}
    }
    	
    	/**
    	 * Returns the index of the first 1 in the mask, or the mask length if there is none.
    	 */
    	private int primera(int[]x){
    		int i=0;
    		while (i<x.length && x[i]!=1){
    			i++;
    		}
    		return i;
    	}

    	/**
    	 * Returns the index of the last 1 in the mask, or -1 if there is none.
    	 */
    	private int ultima(int[]x){
    		int i=x.length-1;
    		while (i!=-1 && x[i]!=1){
    			i--;
    		}
    		return i;
    	}
    	
    	private boolean es_dividido(int[]x){
    		if(x[0]==1 && x[1]==0 && x[2]==0 && x[3]==1){
    			return true;
    		}
    		else return false;
    		
    	}    	
    	@Override
    	//Funcion que se ejecuta al tocarle al lienzo
    	public boolean onTouchEvent(MotionEvent evt){
    		int i,j, contador;
    		contador = 0;
    		for(i=1; i<y.length-1; i++){
    			for(j=1; j<x.length-1; j++){
    				// Strict comparisons mean a touch exactly on a grid line hits no cell.
    				if(evt.getX()>x[j] && evt.getX()<x[j+1]){
    					if(evt.getY()>y[i] && evt.getY()<y[i+1]){
    						if(estado[contador]=='0'){
    							estado[contador]='1';
    						}
    						else if(estado[contador]=='1'){
    							estado[contador]='X';
    						} 
    						else{
    							estado[contador]='0';
    						}
    						// Redrawing also saves the new state, because onDraw ends by calling
    						// GuardarPreferencias.
    						invalidate();
    					}
    				}
            		// contador advances for every cell visited, hit or not, so it equals (i-1)*4 +
            		// (j-1) for the cell being tested.
            		contador=contador+1;
    			}
    		}
            return super.onTouchEvent(evt);
    	}
    }
}
