/*
 * Shared state of the app: the launcher passes in the ActionResolver, libGDX then calls create
 * once, and every screen draws through the public batch and camera made there.
 */
package light.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import screens.MainMenuScreen;

/**
 * The game: holds the batch and camera that every screen draws with, and the platform's
 * ActionResolver handed in by the launcher. Starts on the main menu.
 */
public class LightGame extends Game {
    public SpriteBatch batch;
    public OrthographicCamera camera;
    public final ActionResolver actionResolver;

    public LightGame(ActionResolver actionResolver) {
	this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
	batch = new SpriteBatch();
	camera = new OrthographicCamera();
	setScreen(new MainMenuScreen(this));
    }

    @Override
    public void dispose() {
	// Only the batch is released here; an OrthographicCamera holds no native resources.
	batch.dispose();
    }
}
