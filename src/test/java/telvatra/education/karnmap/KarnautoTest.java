/*
 * Drives the Karnauto menu and the 3, 4 and 5 variable map games by sending touches to the map
 * view and checking what that view draws. Each game test opens a game from the main menu and takes
 * the map as the first child of the content frame. It then taps cells at centres worked out from
 * the game's x and y boundary arrays, and draws the map into a Recorder. Repeated taps on one cell
 * cycle it from 0 to 1 to X and back to 0. The map state outlives the activity, so a freshly built
 * game shows the earlier taps.
 */
package telvatra.education.karnmap;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 5-8: the Karnauto menu and the 3, 4 and 5 variable maps. */
public class KarnautoTest extends AppTest {

    /** Records what a map draws: its texts, and how many lines are drawn in a group colour. */
    static class Recorder extends Canvas {
        /**
         * Each string passed to drawText, in drawing order, so a test can look for the function
         * line or a reduced term.
         */
        final List<String> texts = new ArrayList<String>();
        /**
         * Counts lines drawn with any paint colour other than black; a count above zero means at
         * least one group outline was drawn.
         */
        int colouredLines;

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            // Black lines are skipped so that they are not counted as group outlines.
            if (paint.getColor() != Color.BLACK) colouredLines++;
        }
    }

    private <T extends Activity> T openGame(int button, Class<T> type) {
        start();
        click(R.id.rlButtonKarnauto);
        click(button);
        return opened(main, type);
    }

    private static View map(Activity game) {
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Cell bounds are x[column] to x[column + 1] and y[row] to y[row + 1], so column and row must
     * stay below the array lengths minus one; with x[1]=100 and x[2]=200 the touch lands at 150.
     * Each repeat is a separate ACTION_DOWN with no UP, and every one advances the cell's state.
     */
    private static void tap(View map, int[] x, int[] y, int row, int column, int times) {
        for (int i = 0; i < times; i++) {
            map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                    (x[column] + x[column + 1]) / 2f, (y[row] + y[row + 1]) / 2f, 0));
        }
    }

    private static Recorder draw(View map) {
        Recorder canvas = new Recorder();
        map.draw(canvas);
        return canvas;
    }

    @Test
    public void menuLabelsTheGamesWithTheChosenLetters() {
        start();
        click(R.id.rlButtonKarnauto);
        // The menu labels end with the last three, four and five letters of the chosen list
        // GFEDCBA.
        assertTrue(screenText(R.id.tvButtonKarnauto3v).endsWith("\nCBA"));
        assertTrue(screenText(R.id.tvButtonKarnauto4v).endsWith("\nDCBA"));
        assertTrue(screenText(R.id.tvButtonKarnauto5v).endsWith("\nEDCBA"));
    }

    @Test
    public void threeVariablesUsesDontCaresAndKeepsTheMap() {
        TresVariables game = openGame(R.id.rlButtonKarnauto3v, TresVariables.class);
        View map = map(game);
        assertTrue(draw(map).texts.contains("F(CBA)= 0"));
        // Ones at C¬B¬A rows 00 and 10, X at rows 01 and 11, all in column A=0.
        tap(map, game.x, game.y, 1, 1, 1);
        tap(map, game.x, game.y, 4, 1, 1);
        tap(map, game.x, game.y, 2, 1, 2);
        tap(map, game.x, game.y, 3, 1, 2);
        Recorder drawn = draw(map);
        // Passing the drawn texts as the message shows what was drawn when the reduced term ¬A is
        // missing.
        assertTrue(drawn.texts.toString(), drawn.texts.contains("\u00ACA"));
        assertTrue(drawn.texts.contains("F(CBA)= "));
        assertTrue(drawn.colouredLines > 0);

        // Built straight from Robolectric rather than through the menu, so the state string can
        // only come from what the first game saved.
        TresVariables again = Robolectric.buildActivity(TresVariables.class).setup().get();
        assertEquals("10X0X010", new String(again.estado));
    }

    @Test
    public void fourVariablesGroupsTheCornersAcrossTheWrap() {
        CuatroVariables game = openGame(R.id.rlButtonKarnauto4v, CuatroVariables.class);
        View map = map(game);
        for (int[] cell : new int[][]{{1, 1}, {1, 4}, {4, 1}, {4, 4}}) {
            tap(map, game.x, game.y, cell[0], cell[1], 1);
        }
        Recorder drawn = draw(map);
        // The four corner cells share a group across the wrapped edges, which drops D and B and
        // leaves ¬C¬A.
        assertTrue(drawn.texts.toString(), drawn.texts.contains("\u00ACC\u00ACA"));
        assertTrue(drawn.colouredLines > 0);
    }

    @Test
    public void fiveVariablesJoinsTheSameCellOfBothMaps() {
        CincoVariables game = openGame(R.id.rlButtonKarnauto5v, CincoVariables.class);
        View map = map(game);
        tap(map, game.x, game.y, 1, 1, 1);
        // Column 7 is the same cell in the E=1 map, so the two ones join into a single term with E
        // removed.
        tap(map, game.x, game.y, 1, 7, 1);
        assertTrue(draw(map).texts.contains("F(EDCBA)= \u00ACD\u00ACC\u00ACB\u00ACA"));
        // The E=0 cell goes through X back to 0, leaving one cell of the E=1 map.
        tap(map, game.x, game.y, 1, 1, 2);
        assertTrue(draw(map).texts.contains("F(EDCBA)= E\u00ACD\u00ACC\u00ACB\u00ACA"));
    }
}
