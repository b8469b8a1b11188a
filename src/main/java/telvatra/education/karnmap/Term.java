package telvatra.education.karnmap;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Esta clase define un término, compuesto por un valor 0, 1 o 2 (indiferente)
 * para cada variable en una fila del mapa de Karnaugh.
 */
class Term {
	/**
	 * Devuelve el número de variables del array de bytes.
	 * 
	 * @return el número de variables del array de bytes.
	 */
	public int getNumVars() {
		// The length is fixed by the array passed to the constructor.
		return varVals.length;
	}

	/**
	 * Devuelve el valor que dicho término tiene.
	 * 
	 * @return El valor del término.
	 */
	public int getValue() {
		return value;
	}

	/** Valor código para no especificar. */
	public static final byte DontCare = 2;
	private byte[] varVals;

	private int value;

	/**
	 * Any value other than 1 is stored as DontCare, so value is always 1 or 2.
	 */
	public Term(byte[] varVals, int value) {
		// Podríamos comprobar si vale = null (para NullPointerException).
		this.varVals = varVals;
		if (value == 1) {
			this.value = 1;
		} else {
			this.value = DontCare;
		}
	}

	@Override
	public String toString() {
		// For example, {0,2,1} with value 1 gives "{0 X 1 } -> 1".
		String results = "{";
		for (int i = 0; i < varVals.length; i++) {
			results = results + ((varVals[i] == DontCare) ? "X" : varVals[i])
					+ " ";
		}
		results = results + "} -> ";
		results = results + ((value == DontCare) ? "X" : String.valueOf(value));
		return results;
	}

	/**
	 * Devuelve el resultado de la suma lógica del termino actual y el pasado
	 * como parámetro, o null si no se puede combinar.
	 * 
	 * @param that
	 *            El otro término para la operación lógica.
	 * 
	 * @return El resultado de la suma lógica o null si algo salió mal.
	 */
	public Term combine(Term that) {
		// Aquí tenemos que observar que sólo una variable puede cambiar.
		int bitChanged = -1;
		// Both terms must have the same length. Exactly one position may differ: {0,1,1} and
		// {0,1,0} give {0,1,2}. Identical terms or two differences return null.
		for (int i = 0; i < varVals.length; i++) {
			if (this.varVals[i] != that.varVals[i]) {
				if (bitChanged != -1) {
					return null;
				}
				bitChanged = i;
			}
		}
		if (bitChanged == -1) {
			return null;
		}
		// The array is cloned so this term keeps its own values. The result always has value 1.
		final byte[] newVarVals = this.varVals.clone();
		newVarVals[bitChanged] = DontCare;
		return new Term(newVarVals, 1);
	}

	/**
	 * Cuenta cuántas variables del término tienen el valor dado.
	 * 
	 * @param value
	 *            El valor a buscar.
	 * @return El número de veces que aparece el valor entre las variables.
	 */

	public int countValues(byte value) {
		int count = 0;
		for (int i = 0; i < varVals.length; i++) {
			if (varVals[i] == value) {
				count++;
			}
		}
		return count;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and the hash use only varVals, not value. Two terms that differ only in value
		// count as equal in sets and maps.
		if (obj == this)
			return true;
		if (obj != null && getClass().equals(obj.getClass())) {
			final Term that = (Term) obj;
			return (Arrays.equals(this.varVals, that.varVals));
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(varVals);
	}

	/**
	 * A term implies another when every fixed position matches. For example, {1,2} implies both
	 * {1,0} and {1,1}.
	 */
	boolean implies(Term that) {
		// Cada variable fija de este término debe coincidir con la del otro.
		for (int i = 0; i < varVals.length; i++) {
			if (((this.varVals[i] != DontCare) && (this.varVals[i] != that.varVals[i]))) {
				return false;
			}
		}
		return true;
	}

	public static Term read(Reader r) throws IOException {
		final ArrayList<Byte> arrayList = new ArrayList<Byte>();
		int i = 0;
		// This reads until a newline or end of stream and keeps only '0' and '1'. For example, "1
		// 0 1\n" gives {1,0,1}, and a line without digits gives null.
		while (i != '\n' && i != -1) {
			i = r.read();
			if (i == '0') {
				arrayList.add(Byte.valueOf((byte) 0));
			} else if (i == '1') {
				arrayList.add(Byte.valueOf((byte) 1));
			}
		}
		if (arrayList.size() > 0) {
			final byte[] varVals = new byte[arrayList.size()];
			for (int i2 = 0; i2 < arrayList.size(); i2++) {
				varVals[i2] = arrayList.get(i2);
			}
			return new Term(varVals, 1);
		} else
			return null;
	}

	/**
	 * Construye el producto de variables del término. Si encuentra un 0 pone
	 * ¬A (por ejemplo), si encuentra un 1 pone A, y en el caso de que
	 * encuentre un 2 (indiferente) no pone nada.
	 * 
 	 * @param cadena
	 *            La palabra normal sin negaciones ni nada (ABCD).
 	 * @return El producto resultante, o "1" si todas las variables son
	 *         indiferentes.
	 */ 
	public String getWord(String cadena) {
		// For example, "ABC" with {0,2,1} gives "¬AC". cadena needs at least as many characters as
		// varVals.
		String palabra = "";
		int contador_tres = 0;
		for (int i = 0; i < varVals.length; i++) {
			if (varVals[i] == 0)
				palabra = palabra + "\u00AC" + cadena.substring(i, i + 1);
			else if (varVals[i] == 1)
				palabra = palabra + cadena.substring(i, i + 1);
			else
				contador_tres++;
		}
		// "1" is returned only when the DontCare count equals the length of cadena.
		if (contador_tres == cadena.length()) {
			palabra = "1";
		}
		return palabra;
	}

	/**
	 * Devuelve las variables que no son indiferentes, sin negaciones.
	 * 
	 * @param cadena
	 *            La cadena de la palabra.
 	 * @return Las variables fijas, o "1" si todas son indiferentes.
	 */ 
	public String getPalabra(String cadena) {
		// For example, "ABC" with {0,2,1} gives "AC", the letters that getNegaciones lines up
		// with.
		String palabra = "";
		int contador_tres = 0;
		for (int i = 0; i < varVals.length; i++) {
			if ((varVals[i] == 0) || (varVals[i] == 1)) {
				palabra = palabra + cadena.substring(i, i + 1);
			} else
				contador_tres++;
		}
		if (contador_tres == cadena.length()) {
			palabra = "1";
		}
		return palabra;
	}

	/**
	 * Devuelve la línea de negaciones que va sobre las variables fijas: una
	 * barra para las negadas y un espacio para las demás.
 	 * 
	 * @param cadena La cadena de la palabra.
	 * @return La línea de negaciones, o " " si todas son indiferentes.
	 */ 
	public String getNegaciones(String cadena) {
		// For example, {0,2,1} gives "¯ ", one mark per letter returned by getPalabra.
		String palabra = "";
		int contador_tres = 0;
		for (int i = 0; i < varVals.length; i++) {
			if (varVals[i] == 0)
				palabra = palabra + "\u00AF";
			else if (varVals[i] == 1)
				palabra = palabra + " ";
			else
				contador_tres++;
		}
		if (contador_tres == cadena.length()) {
			palabra = " ";
		}
		return palabra;
	}

	/**
	 * Dice qué filas o columnas del mapa (en orden 00, 01, 11, 10) cubre el
	 * término según los valores de las dos variables dadas.
 	 * 
	 * @param posicion1 y
	 * @param posicion2 x
	 * @return Un 1 en cada fila o columna cubierta.
 	 */ 
	public int[] que_filas_columnas(int posicion1, int posicion2) {
		// Columns use Gray order 00, 01, 11, 10. For example, 1 and DontCare give [0,0,1,1]. The
		// final branch covers both positions being DontCare.
		int filas_columnas[] = new int[4];
		// Si el 0 es 0 y el 1 es 0.
		if (varVals[posicion1] == 0 && varVals[posicion2] == 0) {
			filas_columnas[0] = 1;
			filas_columnas[1] = 0;
			filas_columnas[2] = 0;
			filas_columnas[3] = 0;
		} else if (varVals[posicion1] == 0 && varVals[posicion2] == 1) {
			filas_columnas[0] = 0;
			filas_columnas[1] = 1;
			filas_columnas[2] = 0;
			filas_columnas[3] = 0;
		} else if (varVals[posicion1] == 1 && varVals[posicion2] == 1) {
			filas_columnas[0] = 0;
			filas_columnas[1] = 0;
			filas_columnas[2] = 1;
			filas_columnas[3] = 0;
		} else if (varVals[posicion1] == 1 && varVals[posicion2] == 0) {
			filas_columnas[0] = 0;
			filas_columnas[1] = 0;
			filas_columnas[2] = 0;
			filas_columnas[3] = 1;
		} else if (varVals[posicion1] == 0 && varVals[posicion2] == 2) {
			filas_columnas[0] = 1;
			filas_columnas[1] = 1;
			filas_columnas[2] = 0;
			filas_columnas[3] = 0;
		} else if (varVals[posicion1] == 1 && varVals[posicion2] == 2) {
			filas_columnas[0] = 0;
			filas_columnas[1] = 0;
			filas_columnas[2] = 1;
			filas_columnas[3] = 1;
		} else if (varVals[posicion1] == 2 && varVals[posicion2] == 0) {
			filas_columnas[0] = 1;
			filas_columnas[1] = 0;
			filas_columnas[2] = 0;
			filas_columnas[3] = 1;
		} else if (varVals[posicion1] == 2 && varVals[posicion2] == 1) {
			filas_columnas[0] = 0;
			filas_columnas[1] = 1;
			filas_columnas[2] = 1;
			filas_columnas[3] = 0;
		} else {
			filas_columnas[0] = 1;
			filas_columnas[1] = 1;
			filas_columnas[2] = 1;
			filas_columnas[3] = 1;
		}
		return filas_columnas;
	}

	/**
	 * Dice qué fila o columna del mapa (0 o 1) cubre el término según el
	 * valor de la variable dada.
 	 * 
	 * @param posicion1
	 *            La posición de la variable.
 	 * @return Un 1 en cada fila o columna cubierta.
 	 */
	public int[] que_filas_columnas(int posicion1) {
		// A value other than 0, 1 or 2 leaves both entries at 0.
		int filas_columnas[] = new int[2];
		if (varVals[posicion1] == 0) {
			filas_columnas[0] = 1;
			filas_columnas[1] = 0;
		}
		if (varVals[posicion1] == 1) {
			filas_columnas[0] = 0;
			filas_columnas[1] = 1;
		}
		if (varVals[posicion1] == 2) {
			filas_columnas[0] = 1;
			filas_columnas[1] = 1;
		}
		return filas_columnas;
	}
}
