/*
 * Reads a reduced Boolean expression and the variable letters from shared preferences, then draws
 * the expression as a logic schematic. Each variable gets a plain line and an inverted line. Each
 * '+'-separated term on the right-hand side becomes an AND gate, and an OR gate joins the terms
 * into output F. onCreate computes all geometry once from the screen width and stores it in
 * fields, and the inner view Dibujo reads those fields in onMeasure and onDraw, so the layout must
 * be finished before that view is built. A constant result "0" or "1" is drawn as a single
 * labelled wire, and a single term skips the OR gate. The drawing sits in nested vertical and
 * horizontal scroll views so large circuits can be panned.
 */
package telvatra.education.karnmap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class ReducidaEsquematico extends Activity {
	private static final String SCREEN_NAME = "Esquematico";
	
	/**
	 * Analytics tracker fetched from the application in onCreate and used by onResume to report
	 * this screen.
	 */
	private Tracker mTracker;
	
	/**
	 * paso is the layout unit, one eleventh of the screen width; nearly every coordinate below is
	 * a multiple of it.
	 */
	double ancho, alto, radio, paso, paso_por_cada_numand;
	
	/**
	 * flag selects the drawing mode: 0 and 1 mean a constant result, and 2 means a gate circuit.
	 * The flag-2 fields are only filled in that branch.
	 */
	int numvar, ycomienzo, yfin,
	posicion_negada_y,posicion_negada2_y, posicion_texto_y, posicion_comienzo_y, posicion_comienzo2_y, xcomienzo, xfin, flag, coor_inicial_and_x, coor_inicial_or_x, coor_inicial_or_y, numands, coor_y_final, coor_x_final; 
	String vars;
	String expresion_reducida="";
	/**
	 * Variable i uses x[2i] for its plain line and x[2i+1] for its inverted line, so this array
	 * and the seven label slots below allow at most seven variables.
	 */
	int x[]= new int[14]; 
	int posicion_texto_x[]=new int[7];
	/**
	 * Top y of each AND gate, one entry per term.
	 */
	int coor_inicial_and_y[];
	ArrayList<AND> ands=new ArrayList<AND>();
	/**
	 * Stays null when there is only one term, because flag_una_and then routes drawing around the
	 * OR gate.
	 */
	OR or;
	int flag_una_and=0; 
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 // Get tracker.
	    mTracker = ((AnalyticsApplication) this.getApplication()).getDefaultTracker();		
		
	    
	  	DisplayMetrics metrics = new DisplayMetrics();
	  	
	  	// Loading preferences must come first, because numvar and expresion_reducida drive every
	  	// coordinate computed below.
	  	SharedPreferences settings = getSharedPreferences("ListasVariables", 0);
    	CargarPreferencias(settings);
    		  	 
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);   //mete la informacion del dispositivo en metrics
	    
	    alto=metrics.heightPixels;
	    ancho=metrics.widthPixels;
	    
	    
	    // Stored as a whole number of pixels. For example, a width of 1080 gives (int)15.12 = 15,
	    // and this value later scales the stroke width and the text size.
	    radio=(int)(ancho*0.014);  
	   	    
	    paso=(ancho/11.0);
	    	    
	     // calculo de coordenadas para pintar las variables//     

		 x[0]=(int)paso;
		 // The inverted line sits 0.3 paso right of the plain one. With paso = 100: x = 100, 130,
		 // 200, 230, and so on, each pair shifted by one paso.
		 x[1]= (int)(x[0]+paso*0.3);
         
	     posicion_texto_x[0] = x[0];
    	 		 
		 for(int i1=1;i1<numvar;i1++){
	    	 x[2*i1]=(int)(x[2*(i1-1)]+paso);
	    	 x[(2*i1)+1] =(int)(x[(2*(i1-1))+1]+paso);
	    	 posicion_texto_x[i1]=(int)(posicion_texto_x[i1-1]+paso);
	     }

	     // Vertical bands shared by all variables: label at 1.5 paso, plain line starting at 2,
	     // branch tap at 2.5, inverter from 3 to 3.5.
	     posicion_texto_y = (int)(paso*1.5);
	     posicion_comienzo_y = (int)(paso*2);
	     posicion_comienzo2_y = (int)(paso*2.5);
	     posicion_negada_y = (int)(paso*3);
	     posicion_negada2_y = (int)(paso*3.5);
	     
	     
	     // ahora debemos distinguir si es un caso especial o normal//
	     String sumandos[] = separar_sumandos(expresion_reducida);
	     
	     // The flag value matches the constant digit, so onDraw can print Integer.toString(flag)
	     // as the wire's input label.
	     if(sumandos[0].equals("0")){
	    	 flag = 0;
	    	 xcomienzo = (int)(paso*2); ycomienzo=(int)(paso*2); xfin=(int)(paso*4); yfin=(int)(paso*2);
	     }else if(sumandos[0].equals("1")){
	    	 flag = 1;
	    	 xcomienzo = (int)(paso*2); ycomienzo=(int)(paso*2); xfin=(int)(paso*4); yfin=(int)(paso*2);
	     }else{
	    	    flag = 2;
	    	    
	    	    //ANDs
	    	    coor_inicial_and_y = new int[sumandos.length];
	    	    // AND gates stack downward from 4 paso in steps of 3 paso, in the column just
	    	    // right of the last variable line at (numvar+1)*paso.
	    	    coor_inicial_and_y[0] = (int)(paso*4); 
	    	    coor_inicial_and_x = (int)((numvar+1)*paso);
	    	    
	    	    for(int i1=0;i1<sumandos.length;i1++){
	    	    	if(i1!=0) coor_inicial_and_y[i1] =(int)( coor_inicial_and_y[i1-1]+paso*3); 
	    	    	
	    	    	ands.add(new AND(sumandos[i1],coor_inicial_and_x,coor_inicial_and_y[i1], (int)(coor_inicial_and_x+paso),(int)(coor_inicial_and_y[i1]+paso), paso));
	    	    }
	    	    
	    	    // The horizontal spacing per AND shrinks as the count grows (0.9, then 0.6, then
	    	    // 0.3 paso), so the OR gate and its wiring widen more slowly.
	    	    numands = ands.size();
				//calculamos el paso_por_cada_numand para hacer crecer la OR segun el numero de ands
				if(numands<=2)		paso_por_cada_numand=0.9;
				else if(numands<=4) paso_por_cada_numand=0.6;
				else paso_por_cada_numand=0.3; 
				
				if(numands==1) flag_una_and = 1;
				else{
					//OR
					coor_inicial_or_x = (int) (ands.get(0).fin_x+(paso*0.7)+(paso*paso_por_cada_numand*(numands-1)));
					coor_inicial_or_y = ands.get(0).fin_y;
					or = new OR(coor_inicial_or_x, coor_inicial_or_y, numands, (int)paso);
				}
				
    	  	    
		   	    // The bottom edge lies 2.5 paso below the last AND's top, and the right edge one
		   	    // paso past the output of the last gate. onMeasure sizes the view from both
		   	    // values.
		   	    coor_y_final = (int)(coor_inicial_and_y[sumandos.length-1]+paso*2.5);
		   	    if(flag_una_and == 1) coor_x_final=(int)(ands.get(0).fin_x+paso);
		   	    else 				  coor_x_final=(int)(or.fin_x+paso);		
			}
	     
	    
		 
	  	      
	    Dibujo dibujo = new Dibujo(this);
	   	    
	    // The vertical scroll view is wrapped in a horizontal one so the drawing can be larger
	    // than the screen in both directions.
	    ScrollView sv = new ScrollView(this);
	   sv.addView(dibujo);
	   sv.setVerticalScrollBarEnabled(true);
	   
	   HorizontalScrollView hsw = new HorizontalScrollView(this);
	   hsw.addView(sv);
	   hsw.setHorizontalScrollBarEnabled(true);
	    
 	   ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
 	   
 	  hsw.setLayoutParams(params);
 	  hsw.setBackgroundColor(getResources().getColor(R.color.white));
	   
 	   setContentView(hsw);
		
	}
	
	@Override
	protected void onResume() {
		// Sends a screen-view hit on every resume, not only on first creation.
		super.onResume();
		Log.d("Analytics", "Setting screen name: " + SCREEN_NAME);
		mTracker.setScreenName(SCREEN_NAME);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	
	
	
	public class Dibujo extends View{
	    Paint p = new Paint();
	    
	    public Dibujo(Context context) {
	        super(context);
	    }
	    
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int medida_x, medida_y; 
	    	
	    	// The measure specs are ignored. A circuit takes its computed extent plus half a paso
	    	// of margin, and a constant wire takes a fixed 5 × 5 paso square.
	    	if(flag==2)	{
				medida_x = (int)(coor_x_final+(paso*0.5));
				medida_y = (int)(coor_y_final+(paso*0.5)); 
			}
			else{
				medida_x = (int) (paso*5);
				medida_y = (int) (paso*5);
			}
			setMeasuredDimension(medida_x,medida_y);
		}
	    
	    @Override
	    public void onDraw(Canvas canvas) {
	        // The paint scales with radio. For radio = 15 this gives stroke (int)7.5 = 7 and text
	        // size 120.
	        canvas.drawARGB(255, 255, 255, 255);
	        p.setStrokeWidth((int)(radio/2));
	        p.setColor(Color.BLACK);
	        p.setTextAlign(Paint.Align.CENTER);
	        p.setTextSize((float)(radio*8));
	        p.setTypeface(Typeface.MONOSPACE);
	               
	        if(flag==2){        
	        	for(int i1=0; i1<numvar;i1++){
	        		// For each variable: the plain line runs to the bottom of the circuit, and a
	        		// short tap at 2.5 paso feeds the inverted line. The inverted line is broken
	        		// between 3 and 3.5 paso for the inverter symbol.
	        		canvas.drawLine(x[2*i1], posicion_comienzo_y, x[2*i1], coor_y_final, p);
	        		canvas.drawLine(x[2*i1+1], posicion_comienzo2_y, x[2*i1+1], posicion_negada_y, p);
	        		canvas.drawLine(x[2*i1+1], posicion_negada2_y, x[2*i1+1], coor_y_final, p);
	        		canvas.drawLine(x[2*i1], posicion_comienzo2_y, x[2*i1+1], posicion_comienzo2_y, p);
	        		pintar_inversora(x[2*i1+1] , posicion_negada_y, posicion_negada2_y, canvas, p);
	        	}
	        	
	        	for(int i1=0; i1<numvar;i1++) canvas.drawText(String.valueOf(vars.charAt(i1)), posicion_texto_x[i1], posicion_texto_y, p);
				
				//DIBUJAR ANDS
				for(int i1=0; i1<ands.size();i1++) pintar_and(ands.get(i1), canvas, p); 

				
				// DIBUJAR LA OR

				//Caso especial: con una sola AND no hace falta puerta OR
				if(flag_una_and==1) {
					// With a single term, the AND output runs straight one paso to the right and
					// is labelled F.
					canvas.drawLine(ands.get(0).fin_x, ands.get(0).fin_y, (float)(ands.get(0).fin_x+paso), ands.get(0).fin_y, p);
					canvas.drawText("F",(float)(ands.get(0).fin_x+paso*0.5),(float)(ands.get(0).fin_y-paso*0.5), p);
				} 
				else pintar_or(or, canvas, p);
			}
			else{
				// Constant output: a wire from 2 to 4 paso at height 2 paso, with the digit above
				// its start and F above its end.
				canvas.drawLine(xcomienzo, ycomienzo, xfin, yfin, p);
	    			
	    			canvas.drawText(Integer.toString(flag),xcomienzo, (float)(ycomienzo-paso*0.5), p);
	    			canvas.drawText("F",xfin, (float)(ycomienzo-paso*0.5), p);
	    		}
	    }
	    
	    /**
	     * Draws the OR body, then wires each AND output into it, then draws the output wire
	     * labelled F.
	     */
	    private void pintar_or(OR or, Canvas canvas, Paint p){
	    	//pintar el cuadrado de la parte izquierda
			canvas.drawRect(or.comienzo_x, (float)(or.comienzo_y-paso*0.3), (float)(or.comienzo_x+paso*1.1), (float)(or.comienzo2_y+paso*0.3), p);
			
			//pintar la parte del semicirculo
			RectF rect = new RectF();
			float xOval = (float)(or.comienzo_x+paso*1.1);
	        float yOval = or.fin_y;
	        float widthOval = (float)(or.fin_x-(or.comienzo_x+paso*1.1)); 
	        float heightOval = (float)(or.fin_y-or.comienzo_y + paso*0.3);
	        		
	        rect.set(xOval-widthOval, yOval-heightOval, xOval+widthOval, yOval+heightOval);
	        // With useCenter set, a 180-degree sweep from 270 fills the right half of the ellipse,
	        // forming the rounded front of the gate.
	        canvas.drawArc(rect, 270, 180, true, p);
	        // Switches to the background colour so the next arc cuts a concave left side out of
	        // the solid body. The paint must go back to black afterwards, or every later shape
	        // would be invisible.
	        p.setARGB(255, 255, 255, 255);
	        
	        rect = new RectF();
			xOval = or.comienzo_x;
	        yOval = or.fin_y;
	        // The cut-out's half-width is half the spacing times the number of terms. For example,
	        // 30 terms at 0.3 spacing with paso 100 give 450 px.
	        widthOval = (float)(or.paso*paso_por_cada_numand*numands*0.5); 
	        heightOval = (float)(or.fin_y-or.comienzo_y + paso*0.3);
	        		
	        rect.set(xOval-widthOval, yOval-heightOval, xOval+widthOval, yOval+heightOval);	        
	        canvas.drawArc(rect, 270, 180, true, p);
	        p.setColor(Color.BLACK);
			
	        for(int j=0;j<ands.size(); j++){
	        	// calculamos en que punto vamos a hacer el giro segun el nº de ands con las diferentes dimensiones de la OR		        			        	
				float coordenada_a_girar_x= (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5);
				
				//para que las ANDs esten todas dentro de la OR
				
				if( (j==0 | j==ands.size()-1) & ands.size()>=20 & ands.size()<=35)
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.7);
				else if((j==0 | j==ands.size()-1) & ands.size()>35) 
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.45);
					
				
				
				// The index tests are separate ifs rather than an else-chain, so a later match
				// would override an earlier one. Once a size threshold is reached, the indices in
				// each pair are distinct from the others.
				if((j==1 | j==ands.size()-2) & ands.size()>=25 & ands.size()<=40)
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.8);
				else if((j==1 | j==ands.size()-2) & ands.size()>40)	
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.6);
				
				
				
				
				if((j==2 | j==ands.size()-3) & ands.size()>=35 & ands.size()<=50)
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.8);
				else if((j==2 | j==ands.size()-3) & ands.size()>50)	
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.6);
				
				
				
				
				if((j==3 | j==ands.size()-4) & ands.size()>=40 & ands.size()<=55)
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.8);
				else if((j==3 | j==ands.size()-4) & ands.size()>55)	
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.6);
				
				
				
				
				if((j==4 | j==ands.size()-5) & ands.size()>=52)
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.8);
				
				
				if((j==5 | j==ands.size()-6) & ands.size()>=56)
					coordenada_a_girar_x = (float)(or.comienzo_x+or.paso*paso_por_cada_numand*numands*0.5*0.8);
				
				
				// Si es la primera hay que hacer otra linea.   
				if(j==0) canvas.drawLine(ands.get(j).fin_x, ands.get(j).fin_y, coordenada_a_girar_x, (float)or.getCoordenadaYDePata(j), p);
				
				// Each input is a hook: right by the OR's turn offset for this term, vertically to
				// the OR's input row, then right to the edge point computed above.
				canvas.drawLine(ands.get(j).fin_x, ands.get(j).fin_y, (float)(ands.get(j).fin_x+or.getCoordenadaXDeGiro(j)), ands.get(j).fin_y, p);
		        canvas.drawLine((float)(ands.get(j).fin_x+or.getCoordenadaXDeGiro(j)), ands.get(j).fin_y, (float)(ands.get(j).fin_x+or.getCoordenadaXDeGiro(j)), (float)or.getCoordenadaYDePata(j), p);
		        //parte recta de este gancho
		        canvas.drawLine((float)(ands.get(j).fin_x+or.getCoordenadaXDeGiro(j)), (float)or.getCoordenadaYDePata(j), coordenada_a_girar_x, (float)or.getCoordenadaYDePata(j), p);			        	
			}
		
	        //parte recta final del or
	        canvas.drawLine((float)(or.fin_x-paso*0.5), or.fin_y ,(float)(or.fin_x+paso), or.fin_y ,p);
	       	canvas.drawText("F",(float)(or.fin_x+paso*0.5),(float)(or.fin_y-paso*0.5), p);   
	    }
	    
	    /**
	     * The variable column is found from the term's letter position in vars: '1' selects the
	     * plain line and any other value the inverted line. A dot of radius 4 px marks each
	     * junction.
	     */
	    private void pintar_and(AND and, Canvas canvas, Paint p){
	    	// A one-input term draws no gate symbol, just a wire from the variable column to the
	    	// AND's output x.
	    	if(and.getNumPatas()==1){
	    		int posicion_variable=vars.indexOf(and.variables.charAt(0));
	    		
				int posicion_variable_x = 0;
				
				if(and.valores_variables.charAt(0) == '1') posicion_variable_x = 2*posicion_variable;
				else posicion_variable_x = (2*posicion_variable)+1;
	    		
	    		int coordenada = and.getCoordenadaYDePata(0);
	    		
	    		canvas.drawLine(x[posicion_variable_x], coordenada, and.fin_x, coordenada, p);
	    		canvas.drawCircle(x[posicion_variable_x], coordenada, 4, p);
	    	}
	    	else{
	    		int posicion_variable_x=0;
	    		int coordenada=0;
	    		
				//Pintar semicirculo con radio paso
	    		RectF rect2 = new RectF();
	    		float xOval2 = and.comienzo_x;
		        float yOval2 = (float)(and.comienzo_y+and.paso*1);
		        float widthOval2= (float)(and.paso*1); 
		        float heightOval2 = (float)(and.paso*1);
		        		
		        rect2.set(xOval2-widthOval2, yOval2-heightOval2, xOval2+widthOval2, yOval2+heightOval2);
		        // A filled right half-disc of radius paso centred one paso below the gate's top
		        // edge forms the AND body, and each input wire stops at its flat side.
		        canvas.drawArc(rect2, 270, 180, true, p);
				
				// unir las patas que cruzan con el semicirculo
				for(int j1=0; j1<and.getNumPatas() ; j1++){

		
					//3) bajar la pata atómica
					int posicion_variable=vars.indexOf(and.variables.charAt(j1));
		    		
					if(and.valores_variables.charAt(j1) =='1') posicion_variable_x = 2*posicion_variable;
					else posicion_variable_x = (2*posicion_variable)+1;
					
					coordenada = and.getCoordenadaYDePata(j1);
					
					canvas.drawLine(x[posicion_variable_x], coordenada, and.comienzo_x, coordenada, p);
					
					canvas.drawCircle(x[posicion_variable_x], coordenada, 4, p);
				}
		
			}
		}
	    
	    
	    
	    /**
	     * Builds the inverter from the gap height h: a downward triangle with top width h/2 and
	     * apex at mid-height, then a circle of radius h/4 centred at 3h/4. The circle spans from
	     * the apex to the bottom of the gap. For example, with a gap of 0.5 paso at paso 100, h =
	     * 50 gives top width 25, apex 25 down, and a circle of radius 12.5.
	     */
	    private void pintar_inversora(int comienzo_x, int comienzo_y, int final_y, Canvas canvas, Paint p){
	    	// triangulo con la punta hacia abajo y el circulo de la negacion debajo
	    	double alto_puerta = final_y-comienzo_y;
	    	double medio_ancho = alto_puerta/4.0;
	    	
	    	float superiorIzquierda_x = (float)(comienzo_x-medio_ancho);
	    	float superiorDerecha_x = (float)(comienzo_x+medio_ancho);
	    	float superior_y = comienzo_y;
	    	float centro_x = comienzo_x;
	    	float centro_y = (float)(alto_puerta*1.0/2.0+comienzo_y);
	    		    	
	    	canvas.drawLine(superiorIzquierda_x, superior_y, superiorDerecha_x, superior_y, p);
	    	
	    	canvas.drawLine(superiorIzquierda_x, superior_y, centro_x, centro_y, p);
	    	canvas.drawLine(superiorDerecha_x, superior_y, centro_x, centro_y, p);
	    	
	    	canvas.drawCircle(centro_x, (float)(comienzo_y+alto_puerta*3.0/4.0), (float)(alto_puerta*1.0/4.0), p);
	    }
	    
	    

	}
	
	
    //Metodo que me devuelve un array con las expresiones separadas básicas para crear ANDs
    
	private String[] separar_sumandos(String palabra){
		String palabra_aux;
		//quitamos espacios
	   	palabra=palabra.replace(" ", "");

	   	int igual= palabra.indexOf("=");
	   	palabra_aux = palabra.substring(igual+1); // obtengo la parte derecha de la expresión.

	   	int contador=0;
	   	
	   	// Me cuento el numero de sumandos para inicializar el array
	   	for(int i=0; i<palabra_aux.length();i++) if(palabra_aux.charAt(i)=='+') contador++;
	   	
	   	String sumandos[] = new String[contador+1];
	   	
	   	//Cojo cada sumando y meterla al array
	   	int comienzo=0, con=0;
	   	for(int i=0; i<palabra_aux.length();i++){
	   		if(palabra_aux.charAt(i)=='+'){
	   			sumandos[con]=palabra_aux.substring(comienzo, i);
	   			comienzo=i+1;
	   			con++;	   			
	   		}	   		
	   	}
	   	// Adds the text after the last '+' as the final term, or the whole string when there is no
	   	// '+'.
	   	sumandos[con]=palabra_aux.substring(comienzo);

	   	return sumandos;
	}
	
	

	public void CargarPreferencias(SharedPreferences settings2) {
		
		 final String EXPRESION_LOGICA_REDUCIDA="expresion_logica_reducida";
	   	
	   	//Obtenemos cual fue el elegido y sus propiedades
	   	int itemelegido = Integer.valueOf(settings2.getString("itemelegido", "-1"));
	   	vars = settings2.getString("vars"+itemelegido, "GFEDCBA");
	    numvar = Integer.valueOf(settings2.getString("numvar"+itemelegido, "4"));
	    // Keeps the last numvar letters. For example, the default "GFEDCBA" with 4 variables
	    // becomes "DCBA", so letter i is drawn in column i.
	    vars=vars.substring(vars.length()-numvar,vars.length());
	    
	    // A missing expression falls back to an empty string.
	    expresion_reducida=settings2.getString(EXPRESION_LOGICA_REDUCIDA, "");
	    
    }
	
}
