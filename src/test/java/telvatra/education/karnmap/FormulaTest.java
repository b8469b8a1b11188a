package telvatra.education.karnmap;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The reduction rules of Formula, as the games and the translator call it. */
public class FormulaTest {

    /** Reduces the 3-variable function with these ones and don't cares, written for "CBA". */
    private static String reduce(int[] ones, int[] dontCares) {
        ArrayList<Term> terms = new ArrayList<Term>();
        for (int row : ones) terms.add(new Term(bits(row), 1));
        for (int row : dontCares) terms.add(new Term(bits(row), 2));
        Formula formula = new Formula(terms);
        formula.reduceToPrimeImplicants();
        formula.reducePrimeImplicantsToSubset();
        String result = "";
        for (int i = 0; formula.getTermAt(i) != null; i++) {
            result += (i == 0 ? "" : " + ") + formula.getTermAt(i).getWord("CBA");
        }
        return result;
    }

    private static byte[] bits(int row) {
        return new byte[]{(byte) (row >> 2 & 1), (byte) (row >> 1 & 1), (byte) (row & 1)};
    }

    @Test
    public void combinesAdjacentTermsIntoPrimeImplicants() {
        assertEquals("\u00ACC\u00ACB", reduce(new int[]{0, 1}, new int[]{}));
        assertEquals("A", reduce(new int[]{1, 3, 5, 7}, new int[]{}));
        assertEquals("1", reduce(new int[]{0, 1, 2, 3, 4, 5, 6, 7}, new int[]{}));
        // Terms that differ in two places stay apart.
        assertEquals("\u00ACC\u00ACB\u00ACA + \u00ACCBA", reduce(new int[]{0, 3}, new int[]{}));
    }

    @Test
    public void dontCaresMayBeUsedButNeedNotBeCovered() {
        assertEquals("\u00ACA", reduce(new int[]{0, 6}, new int[]{2, 4}));
        assertEquals("\u00ACCBA", reduce(new int[]{3}, new int[]{4}));
    }

    @Test
    public void keepsEssentialsThenTheFewestImplicantsThatCoverTheRest() {
        // 0, 1, 5 and 7 have the essentials ¬C¬B and CA; the middle prime ¬BA is left out.
        assertEquals("\u00ACC\u00ACB + CA", reduce(new int[]{0, 1, 5, 7}, new int[]{}));
        // A cyclic map has no essential prime implicant; three of its six primes cover it.
        assertEquals(3, reduce(new int[]{0, 1, 2, 5, 6, 7}, new int[]{}).split(" \\+ ").length);
    }

    @Test
    public void onlyDontCaresGiveNoTerm() {
        ArrayList<Term> terms = new ArrayList<Term>();
        terms.add(new Term(bits(2), 2));
        Formula formula = new Formula(terms);
        formula.reduceToPrimeImplicants();
        formula.reducePrimeImplicantsToSubset();
        assertNull(formula.getTermAt(0));
    }
}
