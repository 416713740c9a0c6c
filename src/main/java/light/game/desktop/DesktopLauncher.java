/*
 * Sets up an LWJGL3 window and runs the game with the desktop ActionResolver.
 */
package light.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import light.game.LightGame;

/**
 * Desktop start: a 480x800 window titled "Light".
 */
public class DesktopLauncher {
    public static void main(String[] args) {
	Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
	config.setTitle("Light");
	// The same 480x800 size the tests mock, so their pixel coordinates match this window.
	config.setWindowedMode(480, 800);
	new Lwjgl3Application(new LightGame(new DesktopActionResolver()), config);
    }
}
