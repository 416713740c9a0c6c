/*
 * Each test gets a fresh LightGame built on mocks. GL reports success for every shader and texture
 * it is asked to make, the graphics size is fixed at 480x800, and Input is a mock whose getX and
 * getY are set before each touch. Touches go straight to the processor the current screen
 * installed last, so a tap acts only on the screen shown when it is made.
 */
package screens;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import light.game.ActionResolver;
import light.game.LightGame;

/**
 * Starts the game on libGDX's headless files, with GL, graphics (480x800) and input mocked, and
 * touches the screen as a player would: coordinates are y-up, as the screens lay them out.
 */
public abstract class HeadlessGame {
	GL20 gl;
	ActionResolver actionResolver;
	LightGame game;

	@BeforeClass
	public static void loadNatives() {
		// Loads the libGDX native code these classes need, once per test class.
		GdxNativesLoader.load();
	}

	@Before
	public void startGame() {
		gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// A texture with handle 0 counts as never made, and its dispose would release nothing.
		when(gl.glGenTexture()).thenReturn(1);
		// Compile status reads 1, so SpriteBatch's shader is accepted.
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		// Only link status reads 1; every other program query, such as attribute and uniform
		// counts, reads 0.
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0,
				(int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0)).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.files = new HeadlessFiles();
		Gdx.app = mock(Application.class);
		Gdx.graphics = mock(Graphics.class);
		// Game.setScreen lays out each new screen at this size, the size the tests' coordinates
		// assume.
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		Gdx.input = mock(Input.class);
		actionResolver = mock(ActionResolver.class);
		game = new LightGame(actionResolver);
		game.create();
	}

	/** The input processor the current screen installed last. */
	InputProcessor processor() {
		ArgumentCaptor<InputProcessor> installed = ArgumentCaptor.forClass(InputProcessor.class);
		verify(Gdx.input, atLeastOnce()).setInputProcessor(installed.capture());
		// getValue gives the latest capture, which is null after a screen clears input.
		return installed.getValue();
	}

	void pointAt(float x, float y) {
		when(Gdx.input.getX()).thenReturn((int) x);
		// Screens read Gdx.input.getY, which is y-down: a y-up 470 becomes 330 on an 800-high
		// screen.
		when(Gdx.input.getY()).thenReturn(800 - (int) y);
	}

	void tap(float x, float y) {
		pointAt(x, y);
		InputProcessor input = processor();
		// Down, then up with no drag between, so a button pressed here is still down on release.
		input.touchDown((int) x, 800 - (int) y, 0, 0);
		input.touchUp((int) x, 800 - (int) y, 0, 0);
	}
}
