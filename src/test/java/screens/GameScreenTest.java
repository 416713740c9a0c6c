/*
 * Drives the real screens through HeadlessGame and reads the board from the bulb textures a mocked
 * batch is asked to draw. The set of positions drawn with each texture gives the lit cells, and
 * the difference between two frames gives what a tap toggled. The tests cover board size per
 * picker button, the cross and its clipping at the edges, solving by chasing lights, both ways
 * back, and the debug outline.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;

/**
 * The board, seen through what render draws. On 480x800 a 5X5 board has 80 px cells whose row 0
 * starts at (40, 200); the back button is centred at (240, 136).
 */
public class GameScreenTest extends HeadlessGame {
	/**
	 * A bulb's state is told by the file its texture was loaded from.
	 */
	private static final String ON = "light_bulbs/light_on_256.png", OFF = "light_bulbs/light_off_256.png";

	private GameScreen play(float picker_button_y) {
		tap(240, 470);
		tap(240, picker_button_y);
		return (GameScreen) game.getScreen();
	}

	/** Renders a frame and returns where the given bulb texture was drawn. */
	private Set<Vector2> drawn(String bulb) {
		// A fresh mock each frame, so the captured calls belong to this render only.
		game.batch = mock(SpriteBatch.class);
		game.render();
		ArgumentCaptor<Texture> texture = ArgumentCaptor.forClass(Texture.class);
		ArgumentCaptor<Float> x = ArgumentCaptor.forClass(Float.class), y = ArgumentCaptor.forClass(Float.class);
		verify(game.batch, atLeastOnce()).draw(texture.capture(), x.capture(), y.capture(), anyFloat(), anyFloat());
		Set<Vector2> at = new HashSet<>();
		// Background and button go through the same five-argument draw, so only draws whose
		// texture file is the asked-for bulb are kept.
		for (int k = 0; k < texture.getAllValues().size(); k++)
			if (((FileTextureData) texture.getAllValues().get(k).getTextureData()).getFileHandle().path().equals(bulb))
				at.add(new Vector2(x.getAllValues().get(k), y.getAllValues().get(k)));
		return at;
	}

	private static Vector2 cell(int row, int column) {
		return new Vector2(40 + 80 * column, 200 + 80 * row);
	}

	private void touchCell(int row, int column) {
		tap(cell(row, column).x + 40, cell(row, column).y + 40);
	}

	/** The cells whose state a touch at (x, y) changed. */
	private Set<Vector2> toggledBy(float x, float y) {
		Set<Vector2> before = drawn(ON);
		tap(x, y);
		Set<Vector2> toggled = drawn(ON);
		for (Vector2 lit : before)
			if (!toggled.remove(lit))
				toggled.add(lit);
		return toggled;
	}

	@Test
	public void eachGridSizeDrawsItsBoard() {
		// Picker buttons from the top give 3X3, 5X5 and 7X7, so k gives 9, 25 and 49 bulbs, each
		// drawn either lit or unlit.
		int[] picker_button_y = { 470, 380, 290 };
		for (int k = 0; k < 3; k++) {
			play(picker_button_y[k]);
			assertEquals((3 + 2 * k) * (3 + 2 * k), drawn(ON).size() + drawn(OFF).size());
			processor().keyDown(Input.Keys.BACK);
			// BACK leads to the picker, and its bottom button leads to the main menu, where the
			// next play starts.
			tap(240, 200);
		}
		play(290);
		assertFalse("a 7X7 board starts scrambled", drawn(ON).isEmpty());
	}

	@Test
	public void touchTogglesTheCrossOfBulbsInsideTheGrid() {
		play(380);
		// (240, 400) is 200 px right of and 200 px above the grid corner at (40, 200), 2.5 cells
		// each way, so cell (2, 2).
		assertEquals(Set.of(cell(2, 2), cell(1, 2), cell(3, 2), cell(2, 1), cell(2, 3)), toggledBy(240, 400));
		// Row 0 has no row below, so its cross loses one bulb; the corner (4, 4) loses two.
		assertEquals(Set.of(cell(0, 2), cell(1, 2), cell(0, 1), cell(0, 3)), toggledBy(240, 240));
		assertEquals(Set.of(cell(4, 4), cell(3, 4), cell(4, 3)), toggledBy(400, 560));
		assertEquals(Set.of(), toggledBy(20, 240));
		assertEquals(Set.of(), toggledBy(240, 600));
		// x 120 is the line between columns 0 and 1, and a touch exactly there toggles nothing.
		assertEquals(Set.of(), toggledBy(120, 240));
	}

	@Test
	public void solvedBoardShowsTheInterstitialAndDealsAgain() {
		GameScreen screen = play(380);
		// The first five characters of the solution say which bottom-row bulbs to press.
		for (int column = 0; column < 5; column++)
			if (screen.level.solution.charAt(column) == '1')
				touchCell(0, column);
		// Chasing the lights up: a lit bulb is put out by touching the one above it.
		for (int row = 0; row < 4; row++)
			for (Vector2 lit : drawn(ON))
				if (lit.y == cell(row, 0).y)
					touchCell(row + 1, (int) (lit.x - 40) / 80);
		// Won, yet no interstitial until the next render. That render draws the solved board, then
		// asks for the ad and deals a new stage, which shows on the frame after.
		assertTrue(screen.level.IsGameWon());
		verify(actionResolver, never()).showOrLoadInterstital();
		assertTrue(drawn(ON).isEmpty());
		verify(actionResolver).showOrLoadInterstital();
		assertFalse("a new board is dealt", drawn(ON).isEmpty());
	}

	@Test
	public void backButtonAndBackKeyReturnToPicker() {
		play(380);
		tap(240, 136);
		assertTrue(game.getScreen() instanceof NewGameScreen);
		play(380);
		processor().keyDown(Input.Keys.BACK);
		assertTrue(game.getScreen() instanceof NewGameScreen);
	}

	@Test
	public void debugOutlinesEveryCell() {
		play(380).level.debug();
		// Eight vertices per cell, two for each of its four edges, times 25 cells.
		verify(gl).glDrawArrays(GL20.GL_LINES, 0, 25 * 8);
	}
}
