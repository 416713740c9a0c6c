package light.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import utils.OverlapTester;

/**
 * One bulb: an on/off flag, off at creation, plus the rectangle used both to draw it and to
 * hit-test touches.
 */
public class Light {
    private boolean on_state;
    public Rectangle boundingRec;

    public Light(float x0, float y0, float width, float height) {
	boundingRec = new Rectangle(x0, y0, width, height);
	on_state = false;
    }

    // toggles the state of the light bulb
    public void Switch() {
	on_state = !(on_state);
    }

    // returns the current state
    public boolean IsON() {
	return on_state;
    }

    // returns true if touchPos is inside the rectangle
    public boolean IsTouched(Vector3 touchPos) {
	return OverlapTester.pointInRectangle(boundingRec.getX(),
		boundingRec.getY(), boundingRec.getWidth(),
		boundingRec.getHeight(), touchPos.x, touchPos.y);

    }

}
