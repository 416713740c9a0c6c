/*
 * Size picker: a title image and buttons for 3, 5 and 7 sized boards plus cancel, stacked beneath
 * the title. The constructor installs an input processor that presses buttons on touchDown, keeps
 * them pressed only while a drag stays over them, and on touchUp opens GameScreen with that size
 * or returns to MainMenuScreen. The back key also returns to the menu. resize creates all
 * textures, buttons and the Background and resets the shared camera and batch, so it must run
 * before render, input or dispose.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import light.game.LightGame;

import utils.Background;
import utils.MyButton;

public class NewGameScreen implements Screen {

	final LightGame game;
	InputProcessor myInputProcessor;
	private MyButton button_3X3;
	private MyButton button_5X5;
	private MyButton button_7X7;
	private MyButton button_cancel;
	private Texture tex_title;
	private Vector2 dim_title;
	private Vector2 pos_title;
	private Background background;

	public NewGameScreen(final LightGame gam) {
		game = gam;
		// Catching the back key lets keyDown send the player back to the menu instead of the
		// system handling it.
		Gdx.input.setCatchBackKey(true);
		SetInputProcessor();
	}

	/**
	 * Same layout rule as the main menu: title fitted to screen width with its bottom two title
	 * heights below the top, buttons at half screen width below it.
	 */
	private void SetPositioning(int width, int height) {
		tex_title = new Texture(Gdx.files.internal("textures/texture_title.png"));
		dim_title = new Vector2(tex_title.getWidth(), tex_title.getHeight());
		dim_title.scl((float) width / tex_title.getWidth()); //fitting the width
		dim_title.scl(1f);
		pos_title = new Vector2(width / 2 - dim_title.x / 2, height - dim_title.y * 2);

		Texture tex_button = new Texture(Gdx.files.internal("buttons/button_pressed.png"));
		Vector2 dim = new Vector2(tex_button.getWidth(), tex_button.getHeight());
		// Loaded only for its dimensions and released immediately.
		tex_button.dispose();
		dim.scl(width / dim.x); //fixing the width
		dim.scl(1f / 2f);
		// Horizontally centred: on a 1080 px screen with 540 px buttons, x = 540 - 270 = 270.
		Vector2 pos = new Vector2(width / 2 - dim.x / 2, pos_title.y - dim.y * 2);
		button_3X3 = new MyButton(new Texture(Gdx.files.internal("lables/lable_3X3.png")), pos.x, pos.y, dim.x, dim.y);

		// Steps down 1.5 button heights, so consecutive buttons are separated by half a height.
		pos.y -= dim.y * 1.5;
		button_5X5 = new MyButton(new Texture(Gdx.files.internal("lables/lable_5X5.png")), pos.x, pos.y, dim.x, dim.y);

		pos.y -= dim.y * 1.5;
		button_7X7 = new MyButton(new Texture(Gdx.files.internal("lables/lable_7X7.png")), pos.x, pos.y, dim.x, dim.y);

		pos.y -= dim.y * 1.5;
		button_cancel = new MyButton(new Texture(Gdx.files.internal("lables/lable_Cancel.png")), pos.x, pos.y, dim.x,
				dim.y);
	}

	private void SetInputProcessor() {
		myInputProcessor = new InputProcessor() {

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				if (button_3X3.state_down) {
					// The number passed is the board size for the new GameScreen, e.g. 3 for a 3x3
					// grid.
					game.setScreen(new GameScreen(game, 3));
					// This screen's textures are released once the new screen has been set.
					dispose();
				}

				if (button_5X5.state_down) {
					game.setScreen(new GameScreen(game, 5));
					dispose();
				}

				if (button_7X7.state_down) {
					game.setScreen(new GameScreen(game, 7));
					dispose();
				}

				if (button_cancel.state_down) {
					// Cancel returns to the menu; the MainMenuScreen constructor installs its own
					// input processor, replacing this one.
					game.setScreen(new MainMenuScreen(game));
					dispose();
				}
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				Vector3 touchPos = new Vector3();
				// Uses the current pointer position and unprojects it through the shared camera
				// into the layout's coordinates.
				game.camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				// Re-evaluated on every drag event so that only the button under the finger stays
				// pressed.
				if (button_3X3.CheckOverlap(touchPos))
					button_3X3.SetDownState();
				else
					button_3X3.SetUpState();

				if (button_5X5.CheckOverlap(touchPos))
					button_5X5.SetDownState();
				else
					button_5X5.SetUpState();

				if (button_7X7.CheckOverlap(touchPos))
					button_7X7.SetDownState();
				else
					button_7X7.SetUpState();

				if (button_cancel.CheckOverlap(touchPos))
					button_cancel.SetDownState();
				else
					button_cancel.SetUpState();
				return false;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {

				Vector3 touchPos = new Vector3();
				game.camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));

				// Presses any button under the touch; nothing is released here, which is left to
				// touchDragged and the screen switch.
				if (button_3X3.CheckOverlap(touchPos))
					button_3X3.SetDownState();
				if (button_5X5.CheckOverlap(touchPos))
					button_5X5.SetDownState();
				if (button_7X7.CheckOverlap(touchPos))
					button_7X7.SetDownState();
				if (button_cancel.CheckOverlap(touchPos))
					button_cancel.SetDownState();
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
				if (keycode == Input.Keys.BACK) {
					// Back behaves like cancel: it returns to the main menu and frees this screen.
					game.setScreen(new MainMenuScreen(game));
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
			background.draw(game.batch);
			game.batch.draw(tex_title, pos_title.x, pos_title.y, dim_title.x, dim_title.y);
			RenderMyButtons();
		}
		game.batch.end();

	}

	private void RenderMyButtons() {
		button_3X3.render(game.batch);
		button_5X5.render(game.batch);
		button_7X7.render(game.batch);
		button_cancel.render(game.batch);
	}

	@Override
	public void resize(int width, int height) {
		// Laying out again replaces every texture, so the previous layout's are released first.
		if (background != null)
			dispose();
		SetPositioning(width, height);
		// The camera matches the new pixel size so the unprojected touches line up with the layout
		// just built.
		game.camera.setToOrtho(false, width, height);
		game.camera.update();
		game.batch.setProjectionMatrix(game.camera.combined);
		// Created after the layout; render draws it beneath the title and buttons.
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
		// Valid only after resize, since all of these fields are created there.
		tex_title.dispose();
		button_3X3.dispose();
		button_5X5.dispose();
		button_7X7.dispose();
		button_cancel.dispose();
		background.dispose();
	}

}
