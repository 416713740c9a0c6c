package light.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

/**
 * Square grid of lights. A click toggles a cell and its orthogonal neighbours. Cells are
 * light[row][column], with row 0 at the bottom.
 */
public class Level {

    private int grid_size;
    Texture tex_light_on;
    Texture tex_light_off;
    final LightGame game;
    private ShapeRenderer debug_renderer;
    private float light_width;
    private Light[][] light;
    public String solution;

    public Level(final LightGame gam, int level_size, int screen_width,
	    int screen_height) {
	grid_size = level_size;
	// make the textures
	tex_light_on = new Texture(Gdx.files.internal("light_bulbs/light_on_256.png"));
	tex_light_off = new Texture(Gdx.files.internal("light_bulbs/light_off_256.png"));
	// the LightGame class
	game = gam;
	// instantiate the shape renderer
	debug_renderer = new ShapeRenderer();

	// set the size of light bulb
	light_width = screen_width / (grid_size + 1);

	// level is a grid_size x grid_size grid of light bulbs
	// start placing from the bottom left position
	int grid_width = (int) (screen_width - light_width);
	// The first cell starts at (light_width / 2, (screen_height - screen_width + light_width) /
	// 2), which centres the grid vertically; a 720x1280 screen with 5 lights gives (60, 340).
	Vector2 pos = new Vector2(screen_width, screen_height); // make the
								// position
	pos.sub(grid_width, grid_width);
	pos.scl(.5f);

	// make the new lights
	this.light = new Light[grid_size][grid_size];
	// the outer loop steps along y
	for (int i = 0; i < grid_size; i++) {
	    // the inner loop steps along x
	    for (int j = 0; j < grid_size; j++) {
		light[i][j] = new Light(pos.x, pos.y, light_width,
			light_width);
		// increment the x coordinate
		pos.x += light_width;
	    }
	    // reset the x coordinate and increment the y coordinate
	    pos.x = light_width * .5f;

	    pos.y += light_width;

	}

	// randomize the starting lights
	new_stage();
    }

    public float getLightWidth() {
	return light_width;
    }

    /**
     * Scrambles with random clicks from an all-off board. Clicks toggle, so repeating the same
     * clicks turns every light off again. If every pick is 0, the board starts already won.
     */
    public void new_stage() {
	resetLights();
	solution = "";
	Random random = new Random();

	for (int i = 0; i < grid_size; i++) {
	    for (int j = 0; j < grid_size; j++) {
		int click = random.nextInt(2);
		if (click == 1)
		    clickLightBulb(i, j);

		solution = solution + click;
	    }
	    solution = solution + ";";
	}
	// Keeps only the first grid_size characters, which are the first row's clicks: "101;011;000;"
	// becomes "101".
	solution = solution.substring(0, grid_size);

    }

    /**
     * Light has no setter, so only lit bulbs are toggled, leaving every light off.
     */
    private void resetLights() {
	// reset all the lights
	for (int i = 0; i < grid_size; i++)
	    for (int j = 0; j < grid_size; j++)
		if (light[i][j].IsON())
		    light[i][j].Switch();
    }

    public void render() {
	for (int i = 0; i < grid_size; i++) {
	    for (int j = 0; j < grid_size; j++) {
		Light l = light[i][j];
		if (l.IsON())
		    game.batch.draw(tex_light_on, l.boundingRec.getX(),
			    l.boundingRec.getY(), l.boundingRec.getWidth(),
			    l.boundingRec.getHeight());
		else
		    game.batch.draw(tex_light_off, l.boundingRec.getX(),
			    l.boundingRec.getY(), l.boundingRec.getWidth(),
			    l.boundingRec.getHeight());

	    }
	}
    }

    public void debug() {
	debug_renderer.begin(ShapeRenderer.ShapeType.Line);
	debug_renderer.setColor(0, 0, 1, 1);// blue color
	for (int i = 0; i < grid_size; i++) {
	    for (int j = 0; j < grid_size; j++) {
		Light l = light[i][j];
		debug_renderer.rect(l.boundingRec.getX(), l.boundingRec.getY(),
			l.boundingRec.getWidth(), l.boundingRec.getHeight());
	    }
	}
	debug_renderer.end();
    }

    /**
     * break leaves only the inner loop, so later rows are still tested.
     */
    public void IsLightTouched(Vector3 touchPos) {
	for (int i = 0; i < grid_size; i++) {
	    for (int j = 0; j < grid_size; j++) {
		if (light[i][j].IsTouched(touchPos)) {
		    clickLightBulb(i, j);
		    break;
		}
	    }
	}
    }

    /**
     * Indices must be in range. Edge cells toggle three neighbours and corner cells toggle two.
     */
    private void clickLightBulb(int i, int j) {
	// here we assume that indices are proper

	// for the touched light
	light[i][j].Switch();

	// if we are inside the range of the grid_size, only then switch
	// for above
	if (i + 1 < grid_size)
	    light[i + 1][j].Switch();
	// for below
	if (i - 1 > -1)
	    light[i - 1][j].Switch();
	// for the left
	if (j - 1 > -1)
	    light[i][j - 1].Switch();
	// for the right
	if (j + 1 < grid_size)
	    light[i][j + 1].Switch();
    }

    public boolean IsGameWon() {
	// if all the lights are off then return true;
	for (int i = 0; i < grid_size; i++) {
	    for (int j = 0; j < grid_size; j++) {
			if (light[i][j].IsON())
				return false;
	    }
	}
	return true;
    }

    public void dispose() {
	tex_light_on.dispose();
	tex_light_off.dispose();
	debug_renderer.dispose();
    }
}
