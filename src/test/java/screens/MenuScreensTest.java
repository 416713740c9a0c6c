/*
 * Walks the menus through HeadlessGame taps and renders: each main menu button, the quit path, a
 * press dragged off its button, the picker's cancel and BACK, the release of textures across
 * resizes and screen changes, and the polled exits from credits and instructions.
 */
package screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;

/**
 * The main menu, the grid-size picker, credits and instructions. On 480x800 the four buttons of
 * the menu and the picker are centred at x 240 and y 470, 380, 290 and 200.
 */
public class MenuScreensTest extends HeadlessGame {

	@Test
	public void mainMenuButtonsOpenTheirScreensAndQuit() {
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		tap(240, 470);
		assertTrue(game.getScreen() instanceof NewGameScreen);
		// Going back by setScreen leaves the opened screen undisposed, which is enough to check
		// where each button leads.
		game.setScreen(new MainMenuScreen(game));
		tap(240, 380);
		assertTrue(game.getScreen() instanceof InstructionsScreen);
		game.setScreen(new MainMenuScreen(game));
		tap(240, 290);
		assertTrue(game.getScreen() instanceof CreditsScreen);
		game.setScreen(new MainMenuScreen(game));
		verify(Gdx.app, never()).exit();
		// The quit button at 200 and BACK both end the app, so exit is counted twice.
		tap(240, 200);
		verify(Gdx.app).exit();
		processor().keyDown(Input.Keys.BACK);
		verify(Gdx.app, times(2)).exit();
	}

	@Test
	public void pressDraggedOffItsButtonOpensNothing() {
		pointAt(240, 470);
		// Pressed on the first button (y-down 330), then dragged up to y 520, off the button, so
		// it is up when released.
		processor().touchDown(240, 330, 0, 0);
		pointAt(240, 520);
		processor().touchDragged(240, 280, 0);
		processor().touchUp(240, 280, 0, 0);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void pickerCancelAndBackReturnToMenu() {
		tap(240, 470);
		// The picker's bottom button cancels.
		tap(240, 200);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		tap(240, 470);
		processor().keyDown(Input.Keys.BACK);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void resizingAndLeavingScreensReleaseTheirTextures() {
		// Counting managed textures shows whether every screen released what it made.
		int textures = Texture.getNumManagedTextures();
		// A resize rebuilds textures; an unchanged count means the old ones were released.
		game.resize(400, 800);
		assertEquals(textures, Texture.getNumManagedTextures());
		// The batch draws through the camera that touches are unprojected with.
		assertArrayEquals(game.camera.combined.val, game.batch.getProjectionMatrix().val, 0);
		// Resizes the menu, the picker and a 3X3 board, then uses BACK and cancel to reach the
		// menu: every screen that was left must have released its textures.
		game.resize(480, 800);
		tap(240, 470);
		game.resize(480, 800);
		tap(240, 470);
		game.resize(480, 800);
		processor().keyDown(Input.Keys.BACK);
		tap(240, 200);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertEquals(textures, Texture.getNumManagedTextures());
	}

	@Test
	public void creditsReturnToMenuOnBackOrDesktopTap() {
		leavesForMenu(290, CreditsScreen.class);
	}

	@Test
	public void instructionsReturnToMenuOnBackOrDesktopTap() {
		leavesForMenu(380, InstructionsScreen.class);
	}

	/** Opens the screen from the menu, then: a tap off desktop stays, BACK and a desktop tap leave. */
	private void leavesForMenu(float button_y, Class<?> screen) {
		tap(240, button_y);
		when(Gdx.input.justTouched()).thenReturn(true);
		// A tap off desktop does nothing; on those platforms these screens react only to BACK.
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Android);
		game.render();
		assertTrue(screen.isInstance(game.getScreen()));

		when(Gdx.input.isKeyPressed(Input.Keys.BACK)).thenReturn(true);
		game.render();
		assertTrue(game.getScreen() instanceof MainMenuScreen);

		// BACK is lifted, so the last render leaves only because of the desktop tap.
		when(Gdx.input.isKeyPressed(Input.Keys.BACK)).thenReturn(false);
		tap(240, button_y);
		assertTrue(screen.isInstance(game.getScreen()));
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
		game.render();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}
}
