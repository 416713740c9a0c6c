/*
 * Declares a single callback, showOrLoadInterstital, with no arguments or result.
 */
package light.game;

public interface ActionResolver {
    public void showOrLoadInterstital();
}
