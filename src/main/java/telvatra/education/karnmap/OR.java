package telvatra.education.karnmap;

/**
 * Esta clase ayuda a representar el símbolo OR al realizar un gráfico.
 */
class OR {

	/** Comienzo del giro del lado del punto de la X. */
	public int comienzo_x;
	
	/** Comienzo del giro del lado del punto de la Y. */
	public int comienzo_y;
	
	/** Comienzo del segundo giro del lado del punto de la X. */
	public int comienzo2_x;
	
	/** Comienzo del segundo giro del lado del punto de la Y. */
	public int comienzo2_y;
	
	/** Punto final del giro. */
	public int fin_x, fin_y;
	
	/** Número de subidas de señal (Entradas (un AND con más de 1 entrada)). */
	public int numands;
	
	/** El pixel que hay entre patas. */
	public int paso;
	
	/** Factor que se aplica al paso entre patas. */
	public double paso_por_cada_numand;

	/**
	 * Constructor con todos los datos del símbolo.
	 * 
	 * @param o_x Comienzo del giro del lado del punto de la X.
	 * @param o_y Comienzo del giro del lado del punto de la Y.
	 * @param numero_ands El número de subidas de señal (Entradas (un AND con más de 1 entrada)).
	 * @param step El pixel que hay entre patas.
	 */
	public OR(int o_x, int o_y, int numero_ands, int step) {
		// For example, with numands 3 and paso 20, the factor is 0.6. Then comienzo2_y is y+24,
		// fin_x is x+22+27 = x+49, and fin_y is y+12.
		comienzo_x = o_x;
		comienzo_y = o_y;
		numands = numero_ands;
		paso = step;
		// Comienzo del giro del lado del punto (siempre completamente
		// abajo)
		comienzo2_x = comienzo_x;
		// More inputs give a smaller spacing factor, so the symbol grows more slowly: 0.9 up to 2
		// inputs, 0.6 up to 4, and 0.3 above 4.
		if (numands <= 2) {
			paso_por_cada_numand = 0.9;
		} else if (numands <= 4) {
			paso_por_cada_numand = 0.6;
		} else {
			paso_por_cada_numand = 0.3;
		}
		comienzo2_y = (int) (comienzo_y + paso_por_cada_numand * paso
				* (numands - 1));
		// Punto final del giro.
		fin_x = (int) (comienzo_x + (paso * 1.1) + ((numands * paso)
				* paso_por_cada_numand * 0.75));
		// Poniendome en el medio entre las partes
		fin_y = comienzo_y + ((comienzo2_y - comienzo_y) / 2);
	}

	
	/** Me dice la coordenada Y de la pata que le paso como número.
	 * @param numero El número de pata.
	 * @return La coordenada Y de la pata.
	 */
	public double getCoordenadaYDePata(int numero) {
		// Legs are numbered from 0. Any number at or above numands returns -1.0.
		if (numero >= numands) {
			return -1.0;
		}
		return comienzo_y + ((paso * paso_por_cada_numand) * numero);
	}

	
	/** Me dice la coordenada X de giro de la pata que le paso como número.
	 * @param numero El número de pata.
	 * @return La coordenada X de la pata.
	 */
	public double getCoordenadaXDeGiro(int numero) {
		if (numero >= numands) {
			return -1.0;
		}
		// The result is measured from 0, not from comienzo_x, so callers must add their own
		// origin.
		return (paso * 0.5) + ((paso * paso_por_cada_numand) * numero);
	}

}
