/*
 * Runs one board: the constructor deals a Level and installs the touch and key handlers, resize
 * lays out the back button under the grid and points the shared camera and batch at the window,
 * and render draws background, bulbs and button each frame. Touches are unprojected through the
 * shared camera and given to both the level and the button. A win found after drawing asks for the
 * interstitial and deals the next stage in place. Both exits build a NewGameScreen first, then
 * dispose this screen's level, button and background.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;

import light.game.LightGame;
import light.game.Level;
import light.game.android.BuildConfig;

import utils.Background;
import utils.MiniButton;

/**
 * The board. A touch toggles a bulb and its orthogonal neighbours; once every bulb is off the
 * interstitial is asked for and a new stage is dealt. BACK or the back button returns to the
 * grid-size picker.
 */
public class GameScreen implements Screen {

	final LightGame game;
	InputProcessor myInputProcessor;
	Level level;
	private int level_size;
	private MiniButton button_back;
	private Background background;

	public GameScreen(final LightGame gam, int level_size) {
		game = gam;
		this.level_size = level_size;
		// Keeps BACK from closing the app, so keyDown below can send it to the picker.
		Gdx.input.setCatchBackKey(true);
		// The level deals its first stage itself.
		level = new Level(game, level_size, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		LogSolution();
		// Handlers use the back button created in resize, which Game.setScreen runs before the
		// first render.
		SetInputProcessor();
	}

	/**
	 * Debug builds log each stage's solution, once on construction and again after every new
	 * stage.
	 */
	private void LogSolution() {
		if (BuildConfig.DEBUG)
			Gdx.app.log("GameScreen", "solution: " + level.solution);
	}

	private void SetInputProcessor() {
		myInputProcessor = new InputProcessor() {

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				// Only a release over the still-pressed back button leaves the game.
				if (button_back.state_down) {
					// The picker is set first, so this board is no longer the shown screen when
					// its textures are released.
					game.setScreen(new NewGameScreen(game));
					dispose();
				}
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				// The pointer is read from Gdx.input, not the event arguments; unproject turns its
				// y-down window position into the y-up world the camera was set to in resize.
				Vector3 touchPos = new Vector3();
				game.camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				// The back button stays down only while the finger is over it.
				if (button_back.CheckOverlap(touchPos))
					button_back.SetDownState();
				else
					button_back.SetUpState();
				return false;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				Vector3 touchPos = new Vector3();
				game.camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));

				// Every press reaches the level, whether or not it is over the back button; the
				// button is only marked down here and acts on release.
				level.IsLightTouched(touchPos);
				if (button_back.CheckOverlap(touchPos))
					button_back.SetDownState();
				return false;
			}

			@Override
			public boolean scrolled(float amountX, float amountY) {
				return false;
			}

			@Override
			public boolean mouseMoved(int screenX, int screenY) {
				return false;
			}

			@Override
			public boolean keyUp(int keycode) {
				return false;
			}

			@Override
			public boolean keyTyped(char character) {
				return false;
			}

			@Override
			public boolean keyDown(int keycode) {
				// BACK leaves the game for the grid-size picker.
				if (keycode == Input.Keys.BACK) {
					game.setScreen(new NewGameScreen(game));
					dispose();
				}

				return false;
			}

		};
		Gdx.input.setInputProcessor(myInputProcessor);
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
			// In this order the background stays behind the bulbs and the button.
			background.draw(game.batch);
			level.render();
			button_back.render(game.batch);
		}
		game.batch.end();

		// Debug drawing runs after batch.end, outside the sprite batch.
		if (BuildConfig.DEBUG)
			level.debug();

		// All bulbs off, including a stage dealt already solved: show the ad and deal again.
		if (level.IsGameWon()) {
			game.actionResolver.showOrLoadInterstital();
			// The same Level is reused, so the handlers and the back button keep working; the
			// solved board was already drawn this frame.
			level.new_stage();
			LogSolution();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Laying out again replaces the button and background, so the previous ones are released.
		if (background != null) {
			// Null only on the first resize, which Game.setScreen runs right after construction;
			// button and background are always made together, so one check covers both.
			button_back.dispose();
			background.dispose();
		}
		button_back = new MiniButton(new Texture(Gdx.files.internal("buttons/button_unpressed.png")),
				new Texture(Gdx.files.internal("buttons/button_pressed.png")), 0, 0, width, height);
		// The grid is centred vertically; the button is centred under it, half its height below.
		float grid_bottom = height / 2 - level_size * level.getLightWidth() / 2;
		button_back.get_pos().set(width / 2 - button_back.get_dim().x / 2,
				grid_bottom - button_back.get_dim().y * 1.5f);
		// A y-up camera sized to the window, so unprojected touches match the bulbs and button.
		game.camera.setToOrtho(false, width, height);
		game.camera.update();
		game.batch.setProjectionMatrix(game.camera.combined);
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
		// Runs from the handlers right after the switch and releases the level, button and
		// background this screen made.
		level.dispose();
		button_back.dispose();
		background.dispose();
	}

}
