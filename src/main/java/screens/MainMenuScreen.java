/*
 * Main menu: a title image and four stacked buttons that lead to NewGameScreen, InstructionsScreen
 * or CreditsScreen, or quit. The constructor installs an input processor that presses a button on
 * touchDown, keeps it pressed only while a drag stays over it, and on touchUp acts on whichever
 * button is still pressed. resize builds every texture, button and Background from the new size
 * and resets the shared camera and batch projection. render, the touch handlers and dispose
 * therefore need resize to have run first.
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

public class MainMenuScreen implements Screen {

	final LightGame game;
	InputProcessor myInputProcessor;
	private MyButton button_start;
	private MyButton button_instructions;
	private MyButton button_credits;
	private MyButton button_quit;
	private Texture tex_title;
	private Vector2 dim_title;
	private Vector2 pos_title;
	private Background background;

	public MainMenuScreen(final LightGame game) {
		this.game = game;
		// Catching the back key routes it to keyDown, which exits the app from this screen.
		Gdx.input.setCatchBackKey(true);
		SetInputProcessor();
	}

	/**
	 * Builds the layout from pixel size; e.g. width 1080, height 1920, title texture 540x200 →
	 * 1080x400 placed at y = 1920 - 800 = 1120.
	 */
	private void SetPositioning(int width, int height) {
		tex_title = new Texture(Gdx.files.internal("textures/texture_title.png"));
		dim_title = new Vector2(tex_title.getWidth(), tex_title.getHeight());
		dim_title.scl((float) width / tex_title.getWidth()); //fitting the width
		dim_title.scl(1f);
		pos_title = new Vector2(width / 2 - dim_title.x / 2, height - dim_title.y * 2);

		// making these buttons
		Texture tex_button = new Texture(Gdx.files.internal("buttons/button_pressed.png"));
		Vector2 dim = new Vector2(tex_button.getWidth(), tex_button.getHeight());
		// This texture is loaded only to read its size, so it is freed at once.
		tex_button.dispose();
		// width / dim.x is float division; with a 400x100 texture on a 1080 px screen, dim becomes
		// 1080x270, then 540x135 after halving.
		dim.scl(width / dim.x); //fixing the width
		dim.scl(1f / 2f);
		// Leaves one button height of space under the title: with the numbers above, y = 1120 -
		// 270 = 850.
		Vector2 pos = new Vector2(width / 2 - dim.x / 2, pos_title.y - dim.y * 2);
		button_start = new MyButton(new Texture(Gdx.files.internal("lables/lable_NewGame.png")), pos.x, pos.y, dim.x,
				dim.y);

		// Each next button sits 1.5 heights lower, leaving a half-height gap: 850 → 647.5 → 445 →
		// 242.5.
		pos.y -= dim.y * 1.5;
		button_instructions = new MyButton(new Texture(Gdx.files.internal("lables/lable_Instructions.png")), pos.x,
				pos.y, dim.x, dim.y);

		pos.y -= dim.y * 1.5;
		button_credits = new MyButton(new Texture(Gdx.files.internal("lables/lable_Credits.png")), pos.x, pos.y,
				dim.x, dim.y);

		pos.y -= dim.y * 1.5;
		button_quit = new MyButton(new Texture(Gdx.files.internal("lables/lable_Quit.png")), pos.x, pos.y, dim.x,
				dim.y);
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

	private void SetInputProcessor() {
		myInputProcessor = new InputProcessor() {

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				if (button_start.state_down) {
					game.setScreen(new NewGameScreen(game));
					// The NewGameScreen and CreditsScreen constructors replace the input
					// processor, so this handler gets no further events once the new screen is
					// made.
					dispose();
				}
				if (button_instructions.state_down) {
					game.setScreen(new InstructionsScreen(game));
					dispose();
				}
				if (button_credits.state_down) {
					game.setScreen(new CreditsScreen(game));
					dispose();
				}
				if (button_quit.state_down) {
					// Quit acts on release, like the other buttons, but leaves this screen's
					// resources for app shutdown.
					Gdx.app.exit();
				}
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				Vector3 touchPos = new Vector3();
				// The coordinates are unprojected through the shared camera so they are compared
				// in the same space the buttons were placed in.
				game.camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));

				// Each button is pressed only while the finger is over it, so sliding off before
				// release cancels its action.
				if (button_start.CheckOverlap(touchPos))
					button_start.SetDownState();
				else
					button_start.SetUpState();

				if (button_instructions.CheckOverlap(touchPos))
					button_instructions.SetDownState();
				else
					button_instructions.SetUpState();

				if (button_credits.CheckOverlap(touchPos))
					button_credits.SetDownState();
				else
					button_credits.SetUpState();

				if (button_quit.CheckOverlap(touchPos))
					button_quit.SetDownState();
				else
					button_quit.SetUpState();

				return false;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {

				Vector3 touchPos = new Vector3();
				game.camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));

				// touchDown only presses buttons; releasing them is left to touchDragged.
				if (button_start.CheckOverlap(touchPos))
					button_start.SetDownState();
				if (button_instructions.CheckOverlap(touchPos))
					button_instructions.SetDownState();
				if (button_credits.CheckOverlap(touchPos))
					button_credits.SetDownState();
				if (button_quit.CheckOverlap(touchPos))
					button_quit.SetDownState();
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
				// Back on the main menu leaves the app rather than going to another screen.
				if (keycode == Input.Keys.BACK) {
					Gdx.app.exit();
				}

				return false;
			}

		};
		Gdx.input.setInputProcessor(myInputProcessor);
	}

	private void RenderMyButtons() {
		button_start.render(game.batch);
		button_instructions.render(game.batch);
		button_credits.render(game.batch);
		button_quit.render(game.batch);
	}

	@Override
	public void resize(int width, int height) {
		// Laying out again replaces every texture, so the previous layout's are released first.
		if (background != null)
			dispose();
		SetPositioning(width, height);
		// Sets the camera to the new size with a y-up origin at bottom-left, matching the pixel
		// layout above; the batch then draws through it.
		game.camera.setToOrtho(false, width, height);
		game.camera.update();
		game.batch.setProjectionMatrix(game.camera.combined);
		// Made last; its being non-null is what tells the next resize that a layout exists to
		// dispose.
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
		// Frees everything SetPositioning and resize created; the fields are null until resize has
		// run.
		tex_title.dispose();
		button_start.dispose();
		button_instructions.dispose();
		button_credits.dispose();
		button_quit.dispose();
		background.dispose();
	}

}
