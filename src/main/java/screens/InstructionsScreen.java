/*
 * Shows one instructions image scaled to the window width over the shared background. No input
 * processor is installed, so render polls for BACK, and on desktop for a tap, and either one sets
 * a new MainMenuScreen and releases this screen's textures.
 */
package screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import light.game.LightGame;

import utils.Background;

/**
 * How to play: the instructions fitted to the screen width and centred vertically. BACK, and on
 * desktop a tap, return to the main menu.
 */
public class InstructionsScreen implements Screen {
	final LightGame game;
	private Texture tex_instructions;
	private Vector2 size;
	private Vector2 pos;
	private Background background;

	public InstructionsScreen(final LightGame game) {
		this.game = game;
		// Drops the main menu's handlers; render polls input instead.
		Gdx.input.setInputProcessor(null);
		// Keeps BACK inside the app so render can poll it.
		Gdx.input.setCatchBackKey(true);
		// Loaded once; resize only rescales it, and dispose releases it.
		tex_instructions = new Texture(Gdx.files.internal("textures/texture_instructions.png"));
	}

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(.576f, .545f, .470f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batch.begin();
		{
			background.draw(game.batch);
			game.batch.draw(tex_instructions, pos.x, pos.y, size.x, size.y);
			// Desktop has no BACK key, so any tap returns to the menu there.
			if (Gdx.app.getType() == Application.ApplicationType.Desktop && Gdx.input.justTouched()) {
				game.setScreen(new MainMenuScreen(game));
				dispose();
			}
		}
		game.batch.end();

		// if the back button is pressed
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			// isKeyPressed is polled each frame, so BACK is seen while it is held, not as an
			// event.
			game.setScreen(new MainMenuScreen(game));
			dispose();
		}
	}

	@Override
	public void resize(int width, int height) {
		// The instructions fill the screen width; the float cast avoids integer division.
		size = new Vector2(tex_instructions.getWidth(), tex_instructions.getHeight());
		// Example: a 960x1200 image on a 480x800 window scales by 0.5 to 480x600.
		size.scl((float) width / tex_instructions.getWidth());
		// For that 480x600 image y is 400 - 300 = 100, leaving 100 px above and below; an image
		// taller than the window gets a negative y and is cut evenly top and bottom.
		pos = new Vector2(0, height / 2 - size.y / 2);
		// Null only on the first resize; later resizes release the old background before making
		// one at the new size.
		if (background != null)
			background.dispose();
		background = new Background(width, height);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		tex_instructions.dispose();
		background.dispose();
	}

}
