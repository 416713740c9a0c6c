/*
 * A two-state touch button drawn from textures the caller passes in. The caller tests a touch with
 * CheckOverlap, switches state with SetDownState or SetUpState, and render then draws the matching
 * texture. Its size is the up texture scaled to the screen width.
 */
package utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class MiniButton {
	private Texture tex_button_up, tex_button_down;
	private Vector2 pos;
	public boolean state_down = false;
	private Vector2 dim;

	public MiniButton(Texture tex_up,
					Texture tex_down,
					float x,
					float y,
					int screen_width,
					int screen_height) {
		tex_button_up = tex_up;
		tex_button_down = tex_down;
		pos = new Vector2 (x, y);
		// scale relative to a 480 px wide reference screen
		dim = new Vector2 (tex_button_up.getWidth(), tex_button_up.getHeight());
		// On a 960 px wide screen the factor is 2, so a 64x32 texture is drawn at 128x64. Height
		// also uses the width ratio, which keeps the texture's aspect.
		dim.scl(screen_width/480f);
	}

	/**
	 * The touch must already be in the same coordinates as pos.
	 */
	public boolean CheckOverlap(Vector3 touch) {
		return OverlapTester.pointInRectangle(pos.x,pos.y,dim.x,dim.y,touch.x,touch.y);
	}
	public void SetDownState()
	{
		state_down = true;
	}
	public void SetUpState()
	{
		state_down = false;
	}
	public void render(SpriteBatch batch) {
		batch.draw(GetTex(),pos.x,pos.y, dim.x,dim.y);
	}
	public Texture GetTex()
	{
		if(state_down == false)
		return tex_button_up;
		
		return tex_button_down;
	}
	public Vector2 get_pos()
	{
		return pos;
	}
	public Vector2 get_dim()
	{
		return dim;
	}
	public void dispose()
	{
		// Both textures passed in are freed here, so this button owns them.
		tex_button_up.dispose();
		tex_button_down.dispose();
	}
}
