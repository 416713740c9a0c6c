/*
 * Shows the credits image over a Background and returns to MainMenuScreen on the back key, or on
 * desktop on any tap. The constructor clears the input processor and lets the app catch the back
 * key, so with hideButtonBuy set, touches are polled in render. The buy button and its own input
 * processor are built only when hideButtonBuy is false. The Background exists only after resize
 * has run, and render and dispose both rely on it.
 */
package screens;

import com.badlogic.gdx.Application;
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

public class CreditsScreen implements Screen {
	final LightGame game;
	private Texture tex_credits;
	private Vector2 size;
	private Vector2 pos;
	private Background background;
	/**
	 * Ratio of screen width to texture width, applied to both axes so the image keeps its aspect.
	 */
	private float scale;

	/**
	 * When true, no buy button is built and render takes the polling branch instead.
	 */
	private boolean hideButtonBuy = true;
	private MyButton button_Buy;

	public CreditsScreen(final LightGame game) {
		this.game = game;
		Gdx.input.setInputProcessor(null);
		Gdx.input.setCatchBackKey(true);
		tex_credits = new Texture(Gdx.files.internal("textures/texture_credits.png"));
		// The float cast avoids integer division: a 1080 px screen over a 540 px texture gives
		// 2.0, not a truncated int.
		scale = (float) Gdx.graphics.getWidth() / tex_credits.getWidth();
		size = new Vector2(tex_credits.getWidth(), tex_credits.getHeight());
		size.scl(scale);
		// Centres the image vertically: on a 1920 px screen with an 800 px tall image, y = 960 -
		// 400 = 560.
		pos = new Vector2(0, Gdx.graphics.getHeight() / 2 - size.y / 2);
		if (!hideButtonBuy)
			SetButtonBuy();
	}

	private void SetButtonBuy() {

		Vector2 dim = new Vector2(new Texture(Gdx.files.internal("buttons/button_pressed.png")).getWidth(),
				new Texture(Gdx.files.internal("buttons/button_pressed.png")).getHeight());
		// Width is first scaled to the full screen width, then cut to a third, e.g. 1080 → 360 px,
		// keeping the texture's aspect.
		dim.scl(Gdx.graphics.getWidth() / dim.x); // fixing the width
		dim.scl(1f / 3f);
		Vector2 pos = new Vector2(Gdx.graphics.getWidth() / 2 - dim.x / 2, dim.y * 2);

		button_Buy = new MyButton(new Texture(Gdx.files.internal("lables/lable_Buy.png")), pos.x, pos.y, dim.x,
				dim.y);

		// touchDown and touchDragged press the button when the touch lies over it; touchUp then
		// opens the store page if it was pressed, otherwise on desktop goes back to the menu.
		InputProcessor myInputProcessor = new InputProcessor() {

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				if (button_Buy.state_down) {
					button_Buy.SetUpState();
					Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.racinggame");
				} else {
					if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
						game.setScreen(new MainMenuScreen(game));
						dispose();
					}
				}

				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				Vector3 touchPos = new Vector3();
				// Unprojecting turns y-down screen pixels into camera coordinates, the space the
				// button bounds use.
				game.camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if (button_Buy.CheckOverlap(touchPos))
					button_Buy.SetDownState();
				return false;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				Vector3 touchPos = new Vector3();
				game.camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if (button_Buy.CheckOverlap(touchPos))
					button_Buy.SetDownState();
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
			game.batch.draw(tex_credits, pos.x, pos.y, size.x, size.y);
			if (!hideButtonBuy) { // if allowed
				button_Buy.render(game.batch);
			} else {
				// justTouched is true only on the frame a new touch begins, so one tap switches
				// screens once.
				if (Gdx.app.getType() == Application.ApplicationType.Desktop && Gdx.input.justTouched()) {
					game.setScreen(new MainMenuScreen(game));
					dispose();
				}
			}
		}
		game.batch.end();

		// if the back button is pressed
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			// The back key is polled every frame here rather than handled by an input processor.
			game.setScreen(new MainMenuScreen(game));
			dispose();
		}
	}

	@Override
	public void resize(int width, int height) {
		// On the first call there is no Background yet; later calls free the old one before
		// replacing it.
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
		tex_credits.dispose();
		background.dispose();
	}

}
