/*
 * Keeps the signed-in player in one shared instance. channel, openid and unionid are null until
 * setPlayer runs, and each later call replaces all three. game and os are fixed values.
 */
package demo.game;

/** The player, as the game hands it in after its own sign-in. */
public class GameUpload {

    private static final GameUpload instance = new GameUpload();

    private String channel;
    private String openid;
    private String unionid;

    public static GameUpload getInstance() {
        return instance;
    }

    public void setPlayer(String channel, String openid, String unionid) {
        this.channel = channel;
        this.openid = openid;
        this.unionid = unionid;
    }

    public String game() {
        return SDKConfig.game;
    }

    public String channel() {
        return channel;
    }

    public String os() {
        return "android";
    }

    public String openid() {
        return openid;
    }

    public String unionid() {
        return unionid;
    }
}
