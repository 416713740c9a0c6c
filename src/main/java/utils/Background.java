/*
 * Loads one background texture and stretches it over a rectangle anchored at the origin, sized by
 * the screen dimensions given; draw must run between the batch's begin and end calls.
 */
package utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Background {
	private Texture tex_Background;
	private int width, height;
	
	/**
	 * Width and height stay 0 until set_tex_Background_size is called, so draw shows nothing
	 * before that.
	 */
	public Background()
	{
		tex_Background = new Texture ("textures/texture_background.png");
	}
	public Background(int screen_width, int screen_height)
	{
		tex_Background = new Texture ("textures/texture_background.png");
		set_tex_Background_size(screen_width, screen_height);
	}
	
	public void set_tex_Background_size(int screen_width, int screen_height)
	{
		this.width = screen_width;
		this.height = screen_height;
	}
	
	public void draw(SpriteBatch batch)
	{
		batch.draw(tex_Background, 0, 0, width, height);
	}
	
	public void dispose()
	{
		tex_Background.dispose();
	}
}
