/*
 * Compile-time constants that name the game to the server and to the cash-out calls.
 */
package demo.game;

public class SDKConfig {

    /** the game's id on the server */
    public static final String game = "demo_game";

    /** the game's id for cash-out */
    public static final String WX_GAME = "demo_wx_game";
}
