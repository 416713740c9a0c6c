package light.game.desktop;

import com.badlogic.gdx.Gdx;

import light.game.ActionResolver;

/**
 * Stand-in for the platform's interstitial ads, which are not part of this project: it shows no
 * ad and only logs that one was asked for.
 */
public class DesktopActionResolver implements ActionResolver {
    @Override
    public void showOrLoadInterstital() {
	Gdx.app.log("ActionResolver", "interstitial ad requested (stand-in: no ad shown)");
    }
}
