/*
 * Tests whether a point lies strictly inside an axis-aligned rectangle; points on its edges return
 * false.
 */
package utils;

public class OverlapTester {
	public static boolean pointInRectangle (float rec_x0, float rec_y0,float width,float height,float point_x, float point_y) {
		return rec_x0 < point_x && point_x < rec_x0 + width && 
				rec_y0 < point_y && point_y < rec_y0 + height;
	}
}
