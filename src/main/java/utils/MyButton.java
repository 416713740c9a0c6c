/*
 * A touch button whose up and down textures load from fixed files, with a caller-supplied label
 * texture drawn centered on top. State and hit testing work as in MiniButton.
 */
package utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class MyButton {
	private Texture tex_button_up, tex_button_down, tex_lable;
	private Vector2 pos;
	public boolean state_down = false;
	private Vector2 dim, lable_pos,lable_dim;

	/**
	 * All fields stay null here, so the other methods need the full constructor.
	 */
	public MyButton() {
	}

	public MyButton(Texture tex_lable, 
					float x,
					float y,
					float width,
					float height) {
		tex_button_up = new Texture("buttons/button_unpressed.png");
		tex_button_down = new Texture("buttons/button_pressed.png");
		this.tex_lable = tex_lable;
		pos = new Vector2 (x, y);
		dim = new Vector2 (width, height);
		// label is scaled by the same factor as the button texture
		Vector2 scale = new Vector2 ();
		// If the button is 200x50 and the pressed texture is 100x25, the scale is (2,2), so a
		// 40x10 label becomes 80x20.
		scale.x = dim.x / tex_button_down.getWidth();
		scale.y = dim.y / tex_button_down.getHeight();
		lable_dim = new Vector2 (tex_lable.getWidth(), tex_lable.getHeight());
		lable_dim.scl(scale.x, scale.y);
		// center the label inside the button
		lable_pos = pos.cpy();
		// With pos (10,10), the label lands at (10+100-40, 10+25-10) = (70,25).
		lable_pos.add(dim.x/2 - lable_dim.x/2, dim.y/2 - lable_dim.y/2);
	}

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
		// The label is drawn after the button so it appears on top.
		batch.draw(tex_lable,lable_pos.x,lable_pos.y, lable_dim.x,lable_dim.y);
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
		tex_button_up.dispose();
		tex_button_down.dispose();
		// The label is freed too, so this button takes ownership of the texture passed in.
		tex_lable.dispose();
	}
}
