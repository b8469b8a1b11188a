/*
 * Tests the base converter screen. Digit keys typed into the binary, octal, decimal or hex field
 * must update all four fields, shown in groups of digits split by spaces. A key that is not valid
 * in the focused base must be refused with a toast. The reset test checks that a confirmation
 * dialog appears before any field is cleared.
 */
package telvatra.education.karnmap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

/** Job 15: the base converter. */
public class ConverterTest extends AppTest {

    private void touch(int field) {
        // Sends only a down event at (1,1), which the test relies on to make that field the one
        // the keys write into.
        main.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private void keys(int... digits) {
        for (int digit : digits) {
            // Key ids are looked up by name, button0 to button15, so 10 to 15 press the A to F
            // keys.
            click(main.getResources().getIdentifier("button" + digit, "id", main.getPackageName()));
        }
    }

    @Test
    public void digitsFillAllFourBasesAndWrongOnesAreRefused() {
        start();
        click(R.id.rlButtonConverter);
        keys(1, 0, 1, 0, 1);
        // 10101 in binary is 21: binary in groups of four, octal 25, decimal 21, hex 15.
        assertEquals("1 0101", screenText(R.id.editText1));
        assertEquals("25", screenText(R.id.editText2));
        assertEquals("21", screenText(R.id.editText3));
        assertEquals("15", screenText(R.id.editText4));
        keys(2);
        assertEquals(main.getString(R.string.bin_invalido), toast());

        touch(R.id.editText4);
        keys(10, 15);
        assertEquals("15AF", screenText(R.id.editText4));
        // Hex 15AF is 4096 + 1280 + 160 + 15 = 5551 in decimal.
        assertEquals("5 551", screenText(R.id.editText3));

        touch(R.id.editText3);
        // Key 12 is the hex C key, not a decimal digit.
        keys(12);
        assertEquals(main.getString(R.string.dec_invalido), toast());
        // Five nines are taken, giving 555199999; the sixth would make a ten-digit value, so it is
        // refused and the field stays as it was.
        keys(9, 9, 9, 9, 9, 9);
        assertEquals(main.getString(R.string.dec_grande), toast());
        assertEquals("555 199 999", screenText(R.id.editText3));

        touch(R.id.editText2);
        // 8 is not an octal digit.
        keys(8);
        assertEquals(main.getString(R.string.oct_invalido), toast());
    }

    @Test
    public void resetAsksFirst() {
        start();
        click(R.id.rlButtonConverter);
        keys(1, 1);
        click(R.id.btReset);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.seguro_resetear), shadowOf(dialog).getMessage());
        // Nothing is cleared while the dialog is only shown.
        assertEquals("11", screenText(R.id.editText1));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", screenText(R.id.editText1));
        assertEquals("", screenText(R.id.editText4));
    }

    /**
     * Gives the dialog's Robolectric shadow, whose getMessage reads the text that the dialog
     * shows.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog);
    }
}
