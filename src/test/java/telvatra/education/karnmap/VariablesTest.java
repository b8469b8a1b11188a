/*
 * Checks the variable-lists screen and the Elegir_Letras editor, reading the results straight from
 * the ListasVariables preferences. Each list is stored under numbered keys such as vars<n> and
 * numvar<n>, together with numitems and itemelegido. The keys count from 1, so the list clicked at
 * position 1 is stored as item 2. Editing, adding and deleting lists all change these keys. The
 * tests drive the editor by calling its button methods directly with a null view.
 */
package telvatra.education.karnmap;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-17: the variable lists and Elegir_Letras. */
public class VariablesTest extends AppTest {

    private ListView openLists() {
        start();
        click(R.id.llVariables);
        return main.findViewById(R.id.listView);
    }

    private SharedPreferences lists() {
        return main.getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);
    }

    @Test
    public void listShowsEachListWithTheChosenOneHighlighted() {
        ListView list = openLists();
        assertEquals(3, list.getAdapter().getCount());
        android.view.View chosen = list.getAdapter().getView(0, null, list);
        // The chosen list is drawn on yellow and the others on white, with its letters split into
        // " GFE" and "DCBA".
        assertEquals(Color.YELLOW, ((ColorDrawable) chosen.findViewById(R.id.relativeLayout1).getBackground()).getColor());
        assertEquals(" GFE", ((android.widget.TextView) chosen.findViewById(R.id.textView2)).getText().toString());
        assertEquals("DCBA", ((android.widget.TextView) chosen.findViewById(R.id.textView3)).getText().toString());
        android.view.View other = list.getAdapter().getView(2, null, list);
        assertEquals(Color.WHITE, ((ColorDrawable) other.findViewById(R.id.relativeLayout1).getBackground()).getColor());
    }

    @Test
    public void editRefusesRepeatedLettersAndSavesThreeToSevenVariables() {
        ListView list = openLists();
        shadowOf(list).performItemClick(1);
        Elegir_Letras edit = opened(main, Elegir_Letras.class);
        assertEquals("5", edit.textViewNumVar.getText().toString());
        // The editor opens at 5 variables, so two steps up reach 7 and the third is refused with a
        // toast.
        edit.UpVariable(null);
        edit.UpVariable(null);
        edit.UpVariable(null);
        assertEquals(main.getString(R.string.no_aumentar), toast());
        assertEquals("7", edit.textViewNumVar.getText().toString());
        // From 7, four steps down reach 3 and the fifth is refused.
        for (int i = 0; i < 5; i++) edit.DownVariable(null);
        assertEquals(main.getString(R.string.no_reducir), toast());

        ((Spinner) edit.findViewById(R.id.spinner1)).setSelection(5);
        edit.elegirGuardar(null);
        assertEquals(main.getString(R.string.dos_variables_iguales), toast());
        ((Spinner) edit.findViewById(R.id.spinner1)).setSelection(25);
        edit.elegirGuardar(null);
        assertTrue(edit.isFinishing());
        // Saving also marks this list as chosen and resets the stored three-variable map state to
        // "0".
        assertEquals("ZFEDCBA", lists().getString("vars2", ""));
        assertEquals("3", lists().getString("numvar2", ""));
        assertEquals("2", lists().getString("itemelegido", ""));
        assertEquals("0", lists().getString("estados_validos_3var", ""));
    }

    @Test
    public void newAddsAListAndDeleteShiftsTheRest() {
        openLists();
        click(R.id.btNew);
        Elegir_Letras added = opened(main, Elegir_Letras.class);
        // New appends list 4 with the default letters and opens the editor on it right away.
        assertEquals("4", lists().getString("numitems", ""));
        assertEquals("GFEDCBA", lists().getString("vars4", ""));
        added.finish();

        lists().edit().putString("itemelegido", "3").commit();
        ListView list = main.findViewById(R.id.listView);
        shadowOf(list).performItemClick(0);
        // Deleting the list at position 0 moves list 3 into slot 2 and lowers the chosen index
        // from 3 to 2, so it still points to the same letters.
        opened(main, Elegir_Letras.class).borrar(null);
        assertEquals(main.getString(R.string.borrado_exito), toast());
        assertEquals("3", lists().getString("numitems", ""));
        assertEquals("TUVWXYZ", lists().getString("vars2", ""));
        assertEquals("2", lists().getString("itemelegido", ""));
    }
}
