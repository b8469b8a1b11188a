package telvatra.education.karnmap;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Esta clase reduce una función, dada como lista de términos de valor 1 o
 * indiferente (2), a una suma mínima de productos por el método de
 * Quine-McCluskey.
 */
class Formula {

	/** Los términos de la función tal como se dieron. */
	private final ArrayList<Term> termList;

	/** El resultado de la última reducción. */
	private ArrayList<Term> resultado;

	public Formula(ArrayList<Term> termList) {
		this.termList = termList;
		this.resultado = new ArrayList<Term>(termList);
	}

	/**
	 * Combina los términos de dos en dos mientras se pueda. Quedan los que no
	 * se combinaron con ningún otro: los implicantes primos.
	 */
	public void reduceToPrimeImplicants() {
		ArrayList<Term> primos = new ArrayList<Term>();
		ArrayList<Term> actuales = sinRepetir(termList);
		while (!actuales.isEmpty()) {
			ArrayList<Term> siguientes = new ArrayList<Term>();
			boolean[] combinado = new boolean[actuales.size()];
			for (int i = 0; i < actuales.size(); i++) {
				for (int j = i + 1; j < actuales.size(); j++) {
					Term a = actuales.get(i);
					Term b = actuales.get(j);
					// With the same number of don't cares, the one position that differs holds a 0
					// in one term and a 1 in the other.
					if (a.countValues(Term.DontCare) != b.countValues(Term.DontCare)) {
						continue;
					}
					Term c = a.combine(b);
					if (c != null) {
						combinado[i] = true;
						combinado[j] = true;
						if (!siguientes.contains(c)) {
							siguientes.add(c);
						}
					}
				}
			}
			for (int i = 0; i < actuales.size(); i++) {
				if (!combinado[i]) {
					primos.add(actuales.get(i));
				}
			}
			actuales = siguientes;
		}
		resultado = primos;
	}

	/**
	 * Se queda con los implicantes primos esenciales y con los menos posibles
	 * de los demás que cubran todos los términos de valor 1, y a igual número
	 * con los de menos literales. Los indiferentes no hace falta cubrirlos.
	 */
	public void reducePrimeImplicantsToSubset() {
		ArrayList<Term> unos = new ArrayList<Term>();
		for (Term t : sinRepetir(termList)) {
			if (t.getValue() == 1) {
				unos.add(t);
			}
		}
		// Each prime's set of ones. A prime that covers none of them, or only ones that a prime with
		// no more literals also covers, is never needed.
		ArrayList<Term> primos = new ArrayList<Term>();
		cubiertos = new ArrayList<BitSet>();
		for (int p = 0; p < resultado.size(); p++) {
			BitSet cubre = new BitSet();
			for (int u = 0; u < unos.size(); u++) {
				if (resultado.get(p).implies(unos.get(u))) {
					cubre.set(u);
				}
			}
			primos.add(resultado.get(p));
			cubiertos.add(cubre);
		}
		for (int p = primos.size() - 1; p >= 0; p--) {
			for (int q = 0; q < primos.size(); q++) {
				if (q != p && contiene(cubiertos.get(q), cubiertos.get(p))
						&& literales(primos.get(q)) <= literales(primos.get(p))
						&& (!cubiertos.get(p).equals(cubiertos.get(q)) || literales(primos.get(q)) < literales(primos.get(p)) || q < p)) {
					primos.remove(p);
					cubiertos.remove(p);
					break;
				}
			}
		}
		literales = new int[primos.size()];
		for (int p = 0; p < primos.size(); p++) {
			literales[p] = literales(primos.get(p));
		}
		BitSet todos = new BitSet();
		todos.set(0, unos.size());
		mejor = null;
		buscarCobertura(todos, new ArrayList<Integer>(), 0);
		// A one covered by a single prime makes that prime essential: the search can only take it.
		resultado = new ArrayList<Term>();
		for (int p = 0; p < primos.size(); p++) {
			if (mejor.contains(p)) {
				resultado.add(primos.get(p));
			}
		}
	}

	/** Los unos que cubre cada implicante primo que puede hacer falta. */
	private ArrayList<BitSet> cubiertos;
	/** El número de literales de cada uno de esos implicantes. */
	private int[] literales;
	/** La mejor cobertura encontrada hasta ahora por buscarCobertura. */
	private ArrayList<Integer> mejor;
	private int literalesMejor;

	/**
	 * Busca con ramificación y poda la cobertura de los unos sin cubrir con
	 * menos implicantes, y a igual número la de menos literales. Empieza por
	 * el uno que menos implicantes cubren.
	 */
	private void buscarCobertura(BitSet sinCubrir, ArrayList<Integer> actual, int literalesActual) {
		if (sinCubrir.isEmpty()) {
			if (mejor == null || actual.size() < mejor.size()
					|| (actual.size() == mejor.size() && literalesActual < literalesMejor)) {
				mejor = new ArrayList<Integer>(actual);
				literalesMejor = literalesActual;
			}
			return;
		}
		int maximo = 0, minimoLiterales = Integer.MAX_VALUE;
		for (int p = 0; p < cubiertos.size(); p++) {
			BitSet nuevos = (BitSet) cubiertos.get(p).clone();
			nuevos.and(sinCubrir);
			if (!nuevos.isEmpty()) {
				maximo = Math.max(maximo, nuevos.cardinality());
				minimoLiterales = Math.min(minimoLiterales, literales[p]);
			}
		}
		int faltan = (sinCubrir.cardinality() + maximo - 1) / maximo;
		if (mejor != null && (actual.size() + faltan > mejor.size() || (actual.size() + faltan == mejor.size()
				&& literalesActual + faltan * minimoLiterales >= literalesMejor))) {
			return;
		}
		int pendiente = -1, opciones = Integer.MAX_VALUE;
		for (int u = sinCubrir.nextSetBit(0); u >= 0; u = sinCubrir.nextSetBit(u + 1)) {
			int cubren = 0;
			for (BitSet cubre : cubiertos) {
				if (cubre.get(u)) cubren++;
			}
			if (cubren < opciones) {
				pendiente = u;
				opciones = cubren;
			}
		}
		for (int p = 0; p < cubiertos.size(); p++) {
			if (cubiertos.get(p).get(pendiente)) {
				BitSet resto = (BitSet) sinCubrir.clone();
				resto.andNot(cubiertos.get(p));
				actual.add(p);
				buscarCobertura(resto, actual, literalesActual + literales[p]);
				actual.remove(actual.size() - 1);
			}
		}
	}

	private static boolean contiene(BitSet grande, BitSet pequeno) {
		BitSet fuera = (BitSet) pequeno.clone();
		fuera.andNot(grande);
		return fuera.isEmpty();
	}

	private static int literales(Term t) {
		return t.getNumVars() - t.countValues(Term.DontCare);
	}

	private static ArrayList<Term> sinRepetir(ArrayList<Term> terminos) {
		ArrayList<Term> lista = new ArrayList<Term>();
		for (Term t : terminos) {
			if (!lista.contains(t)) {
				lista.add(t);
			}
		}
		return lista;
	}

	/**
	 * Devuelve el término i-ésimo del resultado, o null si no lo hay.
	 */
	public Term getTermAt(int i) {
		if (i < 0 || i >= resultado.size()) {
			return null;
		}
		return resultado.get(i);
	}
}
