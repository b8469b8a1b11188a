/*
 * Drives the translator menu, its four input screens, the Traduccion pager of solutions and the
 * ReducidaEsquematico gate schematic. Inputs are typed and solved through solve, which treats the
 * absence of a started activity as a refused input. Solution pages are read through page, which
 * switches the pager and then reads a TextView from the page now shown. Each input screen keeps
 * what was entered, so returning to it shows the last table or text. The schematic helper writes
 * the reduced expression to preferences and builds the activity directly, without going through a
 * solution.
 */
package telvatra.education.karnmap;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9-14: the translator menu, its four inputs, the solution pager and the schematic. */
public class TranslatorTest extends AppTest {

    private void openTranslator(int button) {
        start();
        click(R.id.rlButtonTranslator);
        click(button);
    }

    /** Types into a field and solves; returns the solution, or null when the input was refused. */
    private Traduccion solve(int field, String text) {
        ((EditText) main.findViewById(field)).setText(text);
        click(R.id.btResolver);
        // peek leaves the intent queued, so opened can still take it and launch the solution.
        if (shadowOf(main).peekNextStartedActivity() == null) return null;
        return opened(main, Traduccion.class);
    }

    private static String page(Traduccion solution, int position, int textView) {
        ((ViewPager) solution.findViewById(R.id.pager)).setCurrentItem(position, false);
        idle();
        return ((TextView) solution.findViewById(textView)).getText().toString();
    }

    @Test
    public void menuShowsTheChosenLetters() {
        start();
        click(R.id.rlButtonTranslator);
        assertEquals(main.getString(R.string.variables) + " DCBA", screenText(R.id.tvVariables));
    }

    @Test
    public void truthTableGivesAllFivePagesAndIsKept() {
        openTranslator(R.id.rlButtonTranslatorTable);
        ListView table = main.findViewById(R.id.lvTabla);
        assertEquals(16, table.getAdapter().getCount());
        // Each click advances a row through 0, 1 and X, so rows 1 and 3 become 1 and row 2,
        // clicked twice, becomes X.
        shadowOf(table).performItemClick(1);
        shadowOf(table).performItemClick(3);
        shadowOf(table).performItemClick(2);
        shadowOf(table).performItemClick(2);
        assertEquals("0010   X", table.getAdapter().getItem(2));
        click(R.id.btResolver);
        Traduccion solution = opened(main, Traduccion.class);

        ViewPager pager = solution.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("F(simpl)", pager.getAdapter().getPageTitle(4));
        assertTrue(page(solution, 0, R.id.textViewE2).startsWith("DCBA   F\n0000   0\n0001   1"));
        assertTrue(page(solution, 1, R.id.textViewA3).startsWith("DCBA\n0000\n0001\n0010"));
        // The F column reads row by row: rows 0 to 4 give 0, 1, X, 1 and 0.
        assertTrue(page(solution, 1, R.id.textViewA4).startsWith("F\n0\n1\nX\n1\n0"));
        assertEquals("F(DCBA)= \u03A3m(1,3) + \u03A3d(2)", page(solution, 2, R.id.textViewB2));
        assertEquals("F(DCBA)= \u03A0M(0,4,5,6,7,8,9,10,11,12,13,14,15) \u00B7 \u03A0D(2)", page(solution, 3, R.id.textViewC2));
        // Ones at 0001 and 0011 with a don't care at 0010 cover B both ways, so B drops out and
        // ¬D¬CA is left.
        assertEquals("F(DCBA)= \u00ACD\u00ACCA", page(solution, 4, R.id.textViewD2));

        back();
        click(R.id.rlButtonTranslatorTable);
        assertEquals("0010   X", ((ListView) main.findViewById(R.id.lvTabla)).getAdapter().getItem(2));
    }

    @Test
    public void mintermsAreRowNumbersBelowTwoToTheLetters() {
        openTranslator(R.id.rlButtonTranslatorMiniterms);
        // With four letters, rows run from 0 to 15, so 16 is refused; the message names the bad
        // token and the limit 16.
        assertNull(solve(R.id.etTerminos, "1,16"));
        assertEquals(main.getString(R.string.numero_invalido, "16", 16), toast());
        assertNull(solve(R.id.etTerminos, "1,a"));
        assertEquals(main.getString(R.string.numero_invalido, "a", 16), toast());

        // Spaces after the commas are accepted, and the text is kept exactly as typed.
        Traduccion solution = solve(R.id.etTerminos, "1, 3,5,7");
        assertEquals("F(DCBA)= \u03A3m(1,3,5,7)", page(solution, 0, R.id.textViewE2));
        assertEquals("F(DCBA)= \u00ACDA", page(solution, 4, R.id.textViewD2));

        back();
        click(R.id.rlButtonTranslatorMiniterms);
        assertEquals("1, 3,5,7", screenText(R.id.etTerminos));
    }

    @Test
    public void maxtermsAreTheRowsThatAreZero() {
        openTranslator(R.id.rlButtonTranslatorMaxiterms);
        Traduccion solution = solve(R.id.etTerminos, "0");
        // A single maxterm, 0, means only row 0 is zero, so the minterms are 1 to 15.
        assertEquals("F(DCBA)= \u03A3m(1,2,3,4,5,6,7,8,9,10,11,12,13,14,15)", page(solution, 2, R.id.textViewB2));
        String reduced = page(solution, 4, R.id.textViewD2);
        assertEquals(4, reduced.split(" \\+ ").length);
        // The reduction is the four single letters joined by plus in some order, so the check uses
        // a pattern rather than one fixed string.
        assertTrue(reduced, reduced.matches("F\\(DCBA\\)= [DCBA]( \\+ [DCBA]){3}"));
    }

    @Test
    public void logicExpressionIsASumOfProductsOfTheLetters() {
        openTranslator(R.id.rlButtonTranslatorExpression);
        // A letter outside DCBA, a star, a trailing plus and a trailing negation are each refused;
        // the first three name the offending symbol.
        assertNull(solve(R.id.etExpresion, "\u00ACAE"));
        assertEquals(main.getString(R.string.expresion_invalida, "E"), toast());
        assertNull(solve(R.id.etExpresion, "A*B"));
        assertEquals(main.getString(R.string.expresion_invalida, "*"), toast());
        assertNull(solve(R.id.etExpresion, "A+"));
        assertEquals(main.getString(R.string.expresion_invalida, "+"), toast());
        assertNull(solve(R.id.etExpresion, "A\u00AC"));

        ((EditText) main.findViewById(R.id.etExpresion)).setText("");
        // The negation button is pressed on an empty field, and the field text is read back so the
        // typed expression starts with that ¬.
        click(R.id.btNegacion);
        Traduccion solution = solve(R.id.etExpresion, screenText(R.id.etExpresion) + "AB + C + D\u00ACD");
        assertEquals("F(DCBA)= \u00ACAB + C + D\u00ACD", page(solution, 0, R.id.textViewE2));
        // ¬AB gives rows 2, 6, 10 and 14, C gives 4 to 7 and 12 to 15, and D¬D is never true.
        // Their union is the listed set.
        assertEquals("F(DCBA)= \u03A3m(2,4,5,6,7,10,12,13,14,15)", page(solution, 2, R.id.textViewB2));
        String reduced = page(solution, 4, R.id.textViewD2);
        assertTrue(reduced, reduced.equals("F(DCBA)= C + B\u00ACA") || reduced.equals("F(DCBA)= B\u00ACA + C"));
    }

    private ReducidaEsquematico schematic(String reduced) {
        SharedPreferences prefs = main.getSharedPreferences("ListasVariables", android.content.Context.MODE_PRIVATE);
        prefs.edit().putString("expresion_logica_reducida", reduced).commit();
        ReducidaEsquematico drawn = Robolectric.buildActivity(ReducidaEsquematico.class).setup().get();
        View content = drawn.findViewById(android.R.id.content);
        // Measuring with no size limit and laying out at the measured size lets the view draw
        // before the gate fields are read.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        content.draw(new android.graphics.Canvas());
        return drawn;
    }

    @Test
    public void schematicOpensFromTheSolutionAndDrawsTheGates() {
        openTranslator(R.id.rlButtonTranslatorMiniterms);
        Traduccion solution = solve(R.id.etTerminos, "6,14");
        click(solution.findViewById(R.id.btEsquematico));
        ReducidaEsquematico drawn = opened(solution, ReducidaEsquematico.class);
        // Minterms 6 and 14 are 0110 and 1110, which differ only in D, so one AND remains over CBA
        // with values 110.
        assertEquals(2, drawn.flag);
        assertEquals(1, drawn.ands.size());
        assertEquals("CBA", drawn.ands.get(0).variables);
        assertEquals("110", drawn.ands.get(0).valores_variables);

        // Flag 0 is asserted for the constant 0, 1 for the constant 1, and 2 when gates are drawn.
        assertEquals(0, schematic("F(DCBA)= 0").flag);
        assertEquals(1, schematic("F(DCBA)= 1").flag);
        ReducidaEsquematico two = schematic("F(DCBA)= \u00ACD\u00ACC + B");
        assertEquals(2, two.ands.size());
        assertEquals(2, two.or.numands);
        // ¬D¬C gives the first AND with both inputs negated, and the single letter B gives the
        // second.
        assertEquals("00", two.ands.get(0).valores_variables);
    }
}
