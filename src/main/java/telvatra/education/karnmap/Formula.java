package telvatra.education.karnmap;

import java.util.ArrayList;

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
	 * de los demás que cubran todos los términos de valor 1. Los indiferentes
	 * no hace falta cubrirlos.
	 */
	public void reducePrimeImplicantsToSubset() {
		ArrayList<Term> unos = new ArrayList<Term>();
		for (Term t : sinRepetir(termList)) {
			if (t.getValue() == 1) {
				unos.add(t);
			}
		}
		ArrayList<Term> elegidos = new ArrayList<Term>();
		for (Term uno : unos) {
			Term unico = null;
			int cubren = 0;
			for (Term primo : resultado) {
				if (primo.implies(uno)) {
					unico = primo;
					cubren++;
				}
			}
			if (cubren == 1 && !elegidos.contains(unico)) {
				elegidos.add(unico);
			}
		}
		ArrayList<Term> sinCubrir = new ArrayList<Term>();
		for (Term uno : unos) {
			if (!cubre(elegidos, uno)) {
				sinCubrir.add(uno);
			}
		}
		ArrayList<Term> resto = new ArrayList<Term>();
		for (Term primo : resultado) {
			if (!elegidos.contains(primo)) {
				resto.add(primo);
			}
		}
		mejor = null;
		buscarCobertura(resto, sinCubrir, new ArrayList<Term>());
		elegidos.addAll(mejor);
		resultado = elegidos;
	}

	/** La mejor cobertura encontrada hasta ahora por buscarCobertura. */
	private ArrayList<Term> mejor;

	/**
	 * Busca con ramificación y poda la cobertura de los términos sin cubrir
	 * con menos implicantes, y a igual número la de menos literales.
	 */
	private void buscarCobertura(ArrayList<Term> primos, ArrayList<Term> sinCubrir, ArrayList<Term> actual) {
		Term pendiente = null;
		for (Term uno : sinCubrir) {
			if (!cubre(actual, uno)) {
				pendiente = uno;
				break;
			}
		}
		if (pendiente == null) {
			if (mejor == null || actual.size() < mejor.size()
					|| (actual.size() == mejor.size() && literales(actual) < literales(mejor))) {
				mejor = new ArrayList<Term>(actual);
			}
			return;
		}
		if (mejor != null && actual.size() + 1 > mejor.size()) {
			return;
		}
		for (Term primo : primos) {
			if (primo.implies(pendiente)) {
				actual.add(primo);
				buscarCobertura(primos, sinCubrir, actual);
				actual.remove(actual.size() - 1);
			}
		}
	}

	private static boolean cubre(ArrayList<Term> terminos, Term uno) {
		for (Term t : terminos) {
			if (t.implies(uno)) {
				return true;
			}
		}
		return false;
	}

	private static int literales(ArrayList<Term> terminos) {
		int total = 0;
		for (Term t : terminos) {
			total += t.getNumVars() - t.countValues(Term.DontCare);
		}
		return total;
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
