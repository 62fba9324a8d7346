/*
 * Posts game, user, advertising, cash-out and loot requests to a game server, one fixed endpoint
 * per static method, and hands the reply to a callback. Each method builds a key/value map from
 * the GameUpload and AppsSySDK singletons plus the caller's arguments, then starts a new thread
 * that performs a blocking OkHttp POST. Most endpoints wrap the JSON body through
 * postNetEncryptData and unwrap the reply through getNetDecryptData; redData, cashInfo and
 * pushGame send and return plain JSON. Callers never get an exception: on any failure they receive
 * the literal string "null", and the callback runs on the worker thread. The cash-out methods also
 * add an MD5 "sign" field built from a fixed-order string of selected fields.
 */
package demo.game;

import android.util.Log;

import demo.AppSySDK.AppsSySDK;
import demo.Utils.AESUtils;
import demo.Utils.CommonUtils;
import demo.Utils.LogUtil;
import demo.Utils.RSAUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.springframework.util.DigestUtils;

/**
 * Only static members; no state is shared between calls except the two constants, so requests may
 * run concurrently and finish in any order.
 */
public class HttpData {

    /**
     * Log tag shared by LogUtil and android.util.Log calls in this class; a few calls pass the
     * literal "HttpData" instead.
     */
    private static final String TAG = "HttpData::";

    /**
     * Read once when the class is loaded, from the system property demo.httpUrl, falling back to
     * the built-in default. Each endpoint name is appended directly, so the value must end with a
     * slash.
     */
    public static final String httpUrl = System.getProperty("demo.httpUrl", "http://proxygame.example:81/api/game/");

    /**
     * Receives either the server reply (decrypted, for encrypted endpoints) or the literal string
     * "null" after a failure or a non-zero server code. It is called on the background thread, so
     * UI work must be posted to the main thread by the implementer.
     */
    public interface CallBack {
        void func(String data);
    }

    /** 获取用户数据 */
    public static void userData(CallBack mCallBack){
        // This outer try covers only creating and starting the thread; anything thrown later
        // inside run() is handled by the inner catches, not here.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each request builds its own client, so no connection pool or dispatcher is
                    // shared between calls in this class.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    // Raw Map so mixed value types can be added; the JSONObject below serializes
                    // whatever the singletons return, keyed exactly as the server expects.
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("channel",GameUpload.getInstance().channel());
                    maps.put("os",GameUpload.getInstance().os());
                    maps.put("openid",GameUpload.getInstance().openid());
                    maps.put("user_id",GameUpload.getInstance().unionid());
                    // androidId is read from the AppsSySDK singleton when the thread runs, not
                    // when userData is called.
                    maps.put("androidid",AppsSySDK.getInstance().androidId);
                    JSONObject postJson = new JSONObject(maps);
                    try {
                        // The body is not the plain map but the JSON envelope from
                        // postNetEncryptData: an RSA-wrapped per-request key plus the
                        // AES-encrypted map.
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "userData")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        // execute() blocks this worker thread until the reply arrives or an
                        // IOException is thrown; it is never called on the caller's thread.
                        Response response = call.execute();
                        // When the body is null no callback is made at all, so callers must not
                        // wait for exactly one callback per request.
                        if (response.body() != null) {
                            // getNetDecryptData returns "null" when the envelope's code is not 0,
                            // so a server-side rejection reaches the callback as the same "null"
                            // as a network failure.
                            String result = getNetDecryptData(response.body().string());
                            LogUtil.d(TAG, "userData success " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * @param mapData data
     *                text:缓存数据
     * @param mCallBack 上传用户本地数据
     */
    public static void uploadUserData(Map mapData, CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same request pipeline as userData, with the caller's cached text added to
                    // the body.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    // The "text" value is cast to String outside the inner try, so a null mapData
                    // or a non-String value throws out of run() and no callback is made.
                    String cacheData = (String)mapData.get("text");
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("channel",GameUpload.getInstance().channel());
                    maps.put("os",GameUpload.getInstance().os());
                    maps.put("openid",GameUpload.getInstance().openid());
                    maps.put("user_id",GameUpload.getInstance().unionid());
                    // cache_data is sent as given, so a missing "text" key sends a null value
                    // rather than failing here.
                    maps.put("cache_data",cacheData);
                    maps.put("androidid",AppsSySDK.getInstance().androidId);
                    JSONObject postJson = new JSONObject(maps);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "cacheData")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        // Only this path passes the server's reply to the callback; the upload
                        // itself carries no separate success flag.
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            LogUtil.d(TAG, "uploadUserData success " + result);
                            mCallBack.func(result);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * @param mapData data
     *                ecpm: 视频的ecpm
     *                reward_type: 奖励类型
     * @param mCallBack 激励成功调用
     */
    public static void videoReward(Map mapData,CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Reports a finished rewarded video; ecpm and reward_type are read inside the
                    // inner try, so bad input yields "null" instead of a crash.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    try {
                        // Parsed as double then cast, truncating toward zero: "123.9" becomes 123
                        // and "-2.5" becomes -2. A missing key throws NullPointerException,
                        // reported as "null".
                        int ecpm = (int) Double.parseDouble(mapData.get("ecpm").toString());
                        // Must be a plain integer string; "1.0" throws NumberFormatException and
                        // the callback receives "null".
                        int reward_type = Integer.parseInt(mapData.get("reward_type").toString());
                        Map maps = new HashMap<>();
                        maps.put("game",GameUpload.getInstance().game());
                        maps.put("channel",GameUpload.getInstance().channel());
                        maps.put("os",GameUpload.getInstance().os());
                        // The openid key carries the unionid value here, while userData sends both
                        // openid and user_id separately.
                        maps.put("openid", GameUpload.getInstance().unionid());
                        maps.put("ecpm", ecpm);
                        maps.put("reward_type", reward_type);
                        JSONObject postJson = new JSONObject(maps);
                        // Logs the plaintext body before encryption, the only readable copy of
                        // what is sent.
                        LogUtil.d(TAG, "videoReward postJson " + postJson);
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "rewardVideo")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        // Blocking call on the worker thread, as in the other endpoints.
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            LogUtil.d(TAG, "videoReward success " + result);
                            mCallBack.func(result);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }

    }

    /** 大转盘 */
    public static void getPlayTurntable(CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Turntable request carrying only identity fields; the reply decides the
                    // outcome.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("channel",GameUpload.getInstance().channel());
                    maps.put("os",GameUpload.getInstance().os());
                    // user_id holds the unionid, the same value other endpoints send under openid.
                    maps.put("user_id", GameUpload.getInstance().unionid());
                    JSONObject postJson = new JSONObject(maps);
                    LogUtil.d(TAG, "getPlayTurntable postJson => " + postJson);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "playTurntable")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        // A null body skips both the log and the callback.
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            // Uses the literal tag "HttpData" rather than TAG, so filtering on TAG
                            // misses this line.
                            LogUtil.d("HttpData", "getPlayTurntable getJson => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }

    }

    /**
     * @param mapData data
     *                amount: 提现金额
     *                goods_id: 商品id
     * 签名: md5("amount=..&gameid=..&goods_id=..&user_id=..&key=..")
     * @param mCallBack 提现结果
     */
    public static void userEcpmCash(Map mapData  ,CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Cash-out against the v2 ecpmCash endpoint; fields are parsed and signed
                    // inside the inner try so bad input yields "null".
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Map maps = new HashMap<>();
                    try {
                        // amount must be an integer string; "1.5" or a missing key ends in the
                        // catch below with "null".
                        int amount = Integer.parseInt(mapData.get("amount").toString());
                        // goods_id is sent as a string even when the caller passed a number,
                        // because toString() is taken.
                        String goods_id = mapData.get("goods_id").toString();
                        // game is SDKConfig.WX_GAME while data_game carries the GameUpload game;
                        // the signature below uses data_game under the name "gameid".
                        maps.put("game", SDKConfig.WX_GAME);
                        maps.put("data_game", GameUpload.getInstance().game());
                        maps.put("channel", GameUpload.getInstance().channel());
                        maps.put("os", GameUpload.getInstance().os());
                        maps.put("user_id", GameUpload.getInstance().unionid());
                        maps.put("amount",amount);
                        // level is always 0 for this request.
                        maps.put("level",0);
                        maps.put("goods_id",goods_id);

                        // Signature input uses a fixed key order and values read back from maps.
                        // Example: amount 100, data_game "g1", goods_id "7", user_id "u9" gives
                        // "amount=100&gameid=g1&goods_id=7&user_id=u9&key=" followed by the key
                        // string.
                        String str = "amount=" + maps.get("amount") +
                                     "&" + "gameid=" + maps.get("data_game") +
                                     "&" + "goods_id=" + maps.get("goods_id") +
                                     "&" + "user_id=" + maps.get("user_id") + "&" +
                                     "key=" + "YOUR_SIGN_KEY";

                        // Hex MD5 of the string's bytes in the platform default charset; the
                        // server must rebuild the same string to verify it.
                        String sign = DigestUtils.md5DigestAsHex(str.getBytes());
                        // sign is added after the string is built, so it never covers itself, and
                        // the whole map, sign included, is then encrypted.
                        maps.put("sign",sign);

                        JSONObject jsonObject = new JSONObject(maps);
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(jsonObject.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl+"v2/ecpmCash")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            LogUtil.d(TAG, "userEcpmCash success => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * @param mapData data
     *                amount: 提现金额
     *                goods_id: 商品id
     * 签名: md5("amount=..&gameid=..&goods_id=..&user_id=..&key=..")
     * @param mCallBack 提现结果
     */
    public static void userVideoCash(Map mapData  ,CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same body and signature as userEcpmCash; only the endpoint differs
                    // (v3/userCash).
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Map maps = new HashMap<>();
                    try {
                        // A non-numeric amount throws inside the try and the caller receives
                        // "null"; nothing is sent.
                        int amount = Integer.parseInt(mapData.get("amount").toString());
                        String goods_id = mapData.get("goods_id").toString();
                        maps.put("game",SDKConfig.WX_GAME);
                        maps.put("data_game", GameUpload.getInstance().game());
                        maps.put("channel",GameUpload.getInstance().channel());
                        maps.put("os",GameUpload.getInstance().os());
                        maps.put("user_id", GameUpload.getInstance().unionid());
                        maps.put("amount",amount);
                        maps.put("level",0);
                        maps.put("goods_id",goods_id);

                        // Field order here must match the server's verification order exactly:
                        // amount, gameid, goods_id, user_id, then key. Reordering the pieces
                        // changes the hash.
                        String str = "amount=" + maps.get("amount") +
                                "&" + "gameid=" + maps.get("data_game") +
                                "&" + "goods_id=" + maps.get("goods_id") +
                                "&" + "user_id=" + maps.get("user_id") + "&" +
                                "key=" + "YOUR_SIGN_KEY";

                        // Any change to a signed field after this line would make the sign stale,
                        // which is why it is computed last.
                        String sign = DigestUtils.md5DigestAsHex(str.getBytes());
                        maps.put("sign",sign);

                        JSONObject jsonObject = new JSONObject(maps);
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(jsonObject.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl+"v3/userCash")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            LogUtil.d(TAG, "userVideoCash success => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /** 上报 supplyEcpm, type 为上报类型 */
    public static void uploadSupplyEcpm(Map mapData , CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Reports a supply-ecpm event whose kind is given by the caller's "type"
                    // value.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    // A missing type becomes "". A non-String value throws ClassCastException
                    // outside the inner try, so no callback is made in that case.
                    String types = mapData.get("type") != null ? (String) mapData.get("type") : "";
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("channel",GameUpload.getInstance().channel());
                    maps.put("os",GameUpload.getInstance().os());
                    maps.put("openid", GameUpload.getInstance().unionid());
                    // Sent under the plural key "types" although read from "type".
                    maps.put("types", types);
                    JSONObject postJson = new JSONObject(maps);
                    LogUtil.d(TAG, "uploadSupplyEcpm postJson => " + postJson);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl+"supplyEcpm")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            // Uses the literal "HttpData" tag, like getPlayTurntable.
                            LogUtil.d("HttpData", "supplyEcpm getJson => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /** 获取 redData 数据(未加密) */
    public static void redData(CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                // Unencrypted endpoint: the body is plain JSON and the reply is passed through
                // unchanged.
                OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                Map maps = new HashMap<>();
                // Uses SDKConfig.game, not the GameUpload singleton, so this request does not
                // depend on GameUpload state.
                maps.put("game", SDKConfig.game);
                try {
                    // Serialized by CommonUtils instead of JSONObject, since no envelope is built.
                    RequestBody body = RequestBody.create(JSON, CommonUtils.ObjectTojsonStr(maps));
                    Request request = new Request.Builder()
                            .url(httpUrl+"redData")
                            .post(body)
                            .build();//创建Request 对象

                    Call call = mOkHttpClient.newCall(request);
                    Response response = call.execute();
                    if (response.body() != null) {
                        // Passed to the callback as raw text; the caller has to parse it, for
                        // example with parsingServerData.
                        String str = response.body().string();
                        mCallBack.func(str);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mCallBack.func("null");
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallBack.func("null");
                }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /** 上传 游戏内的钻石数量 */
    public static void uploadBTC(int totalDiamond,int nowDiamond) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                // Fire-and-forget report of the game's diamond totals; there is no callback, so
                // failures are only printed.
                OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                // This traceid is a body field, separate from the per-request key that
                // postNetEncryptData creates.
                String traceid = UUID.randomUUID().toString();//随机数
                Map maps = new HashMap<>();
                maps.put("game",GameUpload.getInstance().game());
                maps.put("channel",GameUpload.getInstance().channel());
                maps.put("os",GameUpload.getInstance().os());
                maps.put("openid",GameUpload.getInstance().unionid());
                maps.put("traceid",traceid);
                // totalDiamond and nowDiamond are sent exactly as given; no check relates the two.
                maps.put("total_diamond",totalDiamond);
                maps.put("now_diamond",nowDiamond);
                JSONObject postJson = new JSONObject(maps);
                try {
                    RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                    Request request = new Request.Builder()
                            .url(httpUrl + "updateDiamond")
                            .post(body)
                            .build();//创建Request 对象

                    Call call = mOkHttpClient.newCall(request);
                    Response response = call.execute();
                    if (response.body() != null) {
                        // Decrypted only to be logged; the result is not returned anywhere.
                        String result = getNetDecryptData(response.body().string());
                        LogUtil.d(TAG, "uploadBTC success " + result);
                    }
                } catch (IOException e) {
                    // Failures are printed and dropped, with nothing to notify.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /** 获取可提现列表信息 */
    public static void cashInfo(CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Unencrypted list request; the reply goes to the callback as raw text.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("os",GameUpload.getInstance().os());
                    maps.put("channel",GameUpload.getInstance().channel());
                    // The openid key carries the unionid value.
                    maps.put("openid",GameUpload.getInstance().unionid());
                    try {
                        // Plain JSON body, the same as redData.
                        RequestBody body = RequestBody.create(JSON, CommonUtils.ObjectTojsonStr(maps));
                        Request request = new Request.Builder()
                                .url(httpUrl + "cashInfo")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            // No decryption step, so a non-zero code in the reply reaches the
                            // callback unchanged instead of becoming "null".
                            String result = response.body().string();
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * 获取 pushGame 数据(未加密)
     */
    public static void pushGame(CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Unencrypted request that sends only game and os.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("os",GameUpload.getInstance().os());
                    try {
                        // Serialized before the try-block body is built so that the exact text
                        // sent can be logged.
                        String postJson = CommonUtils.ObjectTojsonStr(maps);
                        LogUtil.d(TAG, "pushGame postJson " + postJson);
                        RequestBody body = RequestBody.create(JSON, postJson);
                        Request request = new Request.Builder()
                                .url(httpUrl + "pushGame")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = response.body().string();
                            // The raw reply is handed over without checking the server's code.
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * 开始签到(startSign)
     */
    public static void skycash_startSign(Map mapData, CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // First step of the sign-in flow; startSign, signInfo, inVideoSign and
                    // finishSign all send the same five fields and differ only in endpoint, and
                    // this class does not enforce any order between them.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");


                    // Logs the caller's raw map before any field is extracted.
                    Log.d(TAG, "skycash_startSign postJson => " + mapData);
                    // A missing goods_id becomes "", so this request is still sent without one.
                    String goods_id = mapData.get("goods_id") != null ? mapData.get("goods_id").toString() : "";
                    Map maps = new HashMap<>();
                    maps.put("game", GameUpload.getInstance().game());
                    maps.put("channel", GameUpload.getInstance().channel());
                    maps.put("os", GameUpload.getInstance().os());
                    // Identity goes under openid using the unionid value, as in the other sign-in
                    // calls.
                    maps.put("openid", GameUpload.getInstance().unionid());
                    maps.put("goods_id", goods_id);
                    JSONObject postJson = new JSONObject(maps);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "startSign")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            // The decrypted reply is logged and then handed to the callback.
                            String result = getNetDecryptData(response.body().string());
                            Log.d(TAG, "skycash_startSign back => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * 获取签到信息(signInfo)
     */
    public static void skycash_signInfo(Map mapData, CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fetches sign-in state for the given goods_id.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

                    // Same "" default as startSign, so a missing goods_id does not stop the
                    // request.
                    String goods_id = mapData.get("goods_id") != null ? mapData.get("goods_id").toString() : "";
                    Map maps = new HashMap<>();
                    maps.put("game", GameUpload.getInstance().game());
                    maps.put("channel", GameUpload.getInstance().channel());
                    maps.put("os", GameUpload.getInstance().os());
                    maps.put("openid", GameUpload.getInstance().unionid());
                    maps.put("goods_id", goods_id);
                    JSONObject postJson = new JSONObject(maps);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "signInfo ")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            // A non-zero code in the envelope reaches the callback as "null".
                            String jsonStr = getNetDecryptData(response.body().string());
                            Log.d(TAG, "signInfo jsonStr callback=> " + jsonStr);
                            mCallBack.func(jsonStr);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * 视频签到上报(inVideoSign)
     */
    public static void skycash_inVideoSign(Map mapData, CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Reports a video watched as part of the sign-in flow; the reply is not
                    // logged.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    // goods_id defaults to "" when absent.
                    String goods_id = mapData.get("goods_id") != null ? mapData.get("goods_id").toString() : "";
                    Map maps = new HashMap<>();
                    maps.put("game", GameUpload.getInstance().game());
                    maps.put("channel", GameUpload.getInstance().channel());
                    maps.put("os", GameUpload.getInstance().os());
                    maps.put("openid", GameUpload.getInstance().unionid());
                    maps.put("goods_id", goods_id);
                    JSONObject postJson = new JSONObject(maps);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "inVideoSign")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String jsonStr = getNetDecryptData(response.body().string());
                            mCallBack.func(jsonStr);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * 完成签到(finishSign)
     */
    public static void skycash_finishSign(Map mapData, CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Completes the sign-in flow; the body matches the other three sign-in calls.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    // goods_id defaults to "" when absent.
                    String goods_id = mapData.get("goods_id") != null ? mapData.get("goods_id").toString() : "";
                    Map maps = new HashMap<>();
                    maps.put("game", GameUpload.getInstance().game());
                    maps.put("channel", GameUpload.getInstance().channel());
                    maps.put("os", GameUpload.getInstance().os());
                    maps.put("openid",GameUpload.getInstance().unionid());
                    maps.put("goods_id", goods_id);
                    JSONObject postJson = new JSONObject(maps);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "finishSign ")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            // The reply is decrypted and passed on without logging.
                            String result = getNetDecryptData(response.body().string());
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }


    /**
     * @param mapData data
     *                amount:提现金额
     *                goods_id:商品id
     * 签名: md5("amount=..&gameid=..&goods_id=..&user_id=..&key=..")
     */
    public static void skycash_tjhcCash(Map mapData, CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Cash-out signed the same way as userEcpmCash; the only difference is the
                    // endpoint.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Map maps = new HashMap<>();
                    try {
                        // Unlike the sign-in calls, a missing amount or goods_id is not defaulted:
                        // the NullPointerException is caught below and the callback gets "null".
                        int amount = Integer.parseInt(mapData.get("amount").toString());
                        String goods_id = mapData.get("goods_id").toString();
                        maps.put("game", SDKConfig.WX_GAME);
                        maps.put("data_game", GameUpload.getInstance().game());
                        maps.put("channel", GameUpload.getInstance().channel());
                        maps.put("os", GameUpload.getInstance().os());
                        maps.put("user_id", GameUpload.getInstance().unionid());
                        maps.put("amount",amount);
                        maps.put("level",0);
                        maps.put("goods_id",goods_id);
                        // Same fixed-order signature input as the other cash-outs, using data_game
                        // as gameid.
                        String str = "amount=" + maps.get("amount") +
                                "&" + "gameid=" + maps.get("data_game") +
                                "&" + "goods_id=" + maps.get("goods_id") +
                                "&" + "user_id=" + maps.get("user_id") + "&" +
                                "key=" + "YOUR_SIGN_KEY";

                        // Hex MD5 of the string above in the platform default charset.
                        String sign = DigestUtils.md5DigestAsHex(str.getBytes());
                        maps.put("sign",sign);

                        JSONObject jsonObject = new JSONObject(maps);
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(jsonObject.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl+"tjhcCash  ")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            Log.d(TAG, "skycash_tjhcCash success => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * 获取用户的抢红包状态(userLoot)
     */
    public static void lootUser(CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loot status request carrying only identity fields, with user_id set to the
                    // unionid.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("channel",GameUpload.getInstance().channel());
                    maps.put("os",GameUpload.getInstance().os());
                    maps.put("user_id",GameUpload.getInstance().unionid());
                    JSONObject postJson = new JSONObject(maps);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "userLoot ")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            // The decrypted reply is logged and forwarded.
                            String result = getNetDecryptData(response.body().string());
                            Log.d(TAG, "lootUser success => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    public static void lootList(CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loot list request; same identity body as lootUser.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("channel",GameUpload.getInstance().channel());
                    maps.put("os",GameUpload.getInstance().os());
                    maps.put("user_id",GameUpload.getInstance().unionid());
                    JSONObject postJson = new JSONObject(maps);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "lootList ")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            // Forwarded without logging.
                            String result = getNetDecryptData(response.body().string());
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * @param mapData data
     *                cid:配置的id
     * @param mCallBack 参与拆红包
     */
    public static void lootPartin(Map mapData,CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Parsing, body building and the request all sit inside one try, so a bad cid
                    // produces "null" rather than a crash.
                    try {
                        // cid must be an integer string; a missing key or "a" fails here before
                        // any client is created.
                        int cid = Integer.parseInt(mapData.get("cid").toString());
                        Map maps = new HashMap<>();
                        maps.put("game",GameUpload.getInstance().game());
                        maps.put("channel",GameUpload.getInstance().channel());
                        maps.put("os",GameUpload.getInstance().os());
                        maps.put("user_id",GameUpload.getInstance().unionid());
                        maps.put("cid",cid);

                        // The client is created only after the input has parsed, so bad input
                        // costs no client.
                        OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                        JSONObject postJson = new JSONObject(maps);
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "partinLoot ")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            Log.d(TAG, "lootPartin success => " + result);
                            mCallBack.func(result);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Also writes the exception to logcat, not only the stack trace.
                        Log.d(TAG, "lootPartin IOException => " + e);
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "lootPartin Exception => " + e);
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * @param mapData data
     *                page:页码
     * @param mCallBack 开奖记录
     */
    public static void lootRecord(Map mapData,CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Paged record request; the page value is supplied by the caller.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    try {
                        // page must be an integer string; no range check is made, so 0 or a
                        // negative page is sent as is.
                        int page = Integer.parseInt(mapData.get("page").toString());
                        Map maps = new HashMap<>();
                        maps.put("game",GameUpload.getInstance().game());
                        maps.put("channel",GameUpload.getInstance().channel());
                        maps.put("os",GameUpload.getInstance().os());
                        maps.put("user_id",GameUpload.getInstance().unionid());
                        maps.put("page",page);

                        JSONObject postJson = new JSONObject(maps);
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "lootRecord ")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            // Forwarded after decryption; a non-zero code becomes "null".
                            String result = getNetDecryptData(response.body().string());
                            Log.d(TAG, "lootRecord success => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * @param mapData data
     *                page:页码
     * @param mCallBack 我的开奖记录
     */
    public static void lootMyRecord(Map mapData,CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same paged request as lootRecord, for the user's own records endpoint.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    try {
                        // page must be an integer string; a failure is reported as "null".
                        int page = Integer.parseInt(mapData.get("page").toString());
                        Map maps = new HashMap<>();
                        maps.put("game",GameUpload.getInstance().game());
                        maps.put("channel",GameUpload.getInstance().channel());
                        maps.put("os",GameUpload.getInstance().os());
                        maps.put("user_id",GameUpload.getInstance().unionid());
                        maps.put("page",page);

                        JSONObject postJson = new JSONObject(maps);
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "myLootRecord ")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            Log.d(TAG, "lootMyRecord success => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * @param mapData data
     *                page:页码
     * @param mCallBack 我的未提现记录
     */
    public static void lootMyCashRecord(Map mapData,CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same paged request, against myNoCashedRecord.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    try {
                        int page = Integer.parseInt(mapData.get("page").toString());
                        Map maps = new HashMap<>();
                        maps.put("game",GameUpload.getInstance().game());
                        maps.put("channel",GameUpload.getInstance().channel());
                        maps.put("os",GameUpload.getInstance().os());
                        maps.put("user_id",GameUpload.getInstance().unionid());
                        maps.put("page",page);

                        JSONObject postJson = new JSONObject(maps);

                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "myNoCashedRecord")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            // The encrypted envelope is logged before decryption so the raw server
                            // code can still be seen when decryption returns "null".
                            String encrypted = response.body().string();
                            Log.d(TAG, "lootMyCashRecord result => " + encrypted);
                            String result = getNetDecryptData(encrypted);
                            Log.d(TAG, "lootMyCashRecord success => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    /**
     * @param mapData data
     *                 number:个数
     *                 cid:配置的id
     *                 type:提现类型
     * 签名: md5("number=..&gameid=..&user_id=..&type=..key=..")
     *  @param mCallBack 领取
     */
    public static void lootCash(Map mapData,CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Logs the caller's map before any validation.
                    Log.d(TAG, "lootCash mapData => " + mapData);
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    try {
                        // cid, number and type must all be integer strings; the first failure
                        // aborts the request and the callback gets "null".
                        int cid = Integer.parseInt(mapData.get("cid").toString());
                        int number = Integer.parseInt(mapData.get("number").toString());
                        int type = Integer.parseInt(mapData.get("type").toString());
                        Map maps = new HashMap<>();
                        // game is SDKConfig.WX_GAME and data_game is the GameUpload game, the same
                        // split as the other cash-outs.
                        maps.put("game",SDKConfig.WX_GAME);
                        maps.put("data_game",GameUpload.getInstance().game());
                        maps.put("channel",GameUpload.getInstance().channel());
                        maps.put("os",GameUpload.getInstance().os());
                        maps.put("user_id", GameUpload.getInstance().unionid());

                        // cid goes into the body but is not part of the signature input below.
                        maps.put("cid",cid);
                        maps.put("number",number);
                        maps.put("type",type);
                        // Built from the parsed values and fresh singleton reads, not from maps.
                        // Example: number 3, game "g1", unionid "u9", type 2 gives
                        // "number=3&gameid=g1&user_id=u9&type=2" followed directly by "key=" and
                        // the key string.
                        String str = "number=" +number+
                                "&" + "gameid=" + GameUpload.getInstance().game()+
                                "&" + "user_id=" + GameUpload.getInstance().unionid()+
                                "&type="+type +"key="+ "YOUR_SIGN_KEY";
                        // Hex MD5 of that string in the platform default charset, added after it
                        // is built.
                        String sign = DigestUtils.md5DigestAsHex(str.getBytes());
                        maps.put("sign",sign);
                        JSONObject postJson = new JSONObject(maps);
                        // Logs the plaintext body, sign included, before encryption.
                        Log.d(TAG, "lootCash postJson => " + postJson);
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "lootCash ")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            Log.d(TAG, "lootCash success => " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }
    }

    //用户看广告时在后台记录广告次数，次数统计
    public static void userAdvertCount(int types, int count,double ecpm,CallBack mCallBack){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Ad-count report; all values come from the arguments and singletons, so no
                    // input parsing can fail here.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("channel",GameUpload.getInstance().channel());
                    maps.put("os",GameUpload.getInstance().os());
                    maps.put("openid",GameUpload.getInstance().unionid());
                    // ecpm is kept as a double here, unlike videoReward, which truncates it to an
                    // int.
                    maps.put("ecpm",ecpm);
                    // The AppsSySDK androidId is sent under the key "uuid".
                    maps.put("uuid", AppsSySDK.getInstance().androidId);
                    maps.put("types",types);
                    maps.put("count",count);
                    // Logs the plaintext map before encryption.
                    LogUtil.d(TAG,"maps: "+ maps);
                    try {
                        // The JSONObject is built inline from the same map that was just logged.
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(new JSONObject(maps).toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "advertLog")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            LogUtil.d(TAG, "userAdvertCount success " + result);
                            mCallBack.func(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
            mCallBack.func("null");
        }

    }

    /**
     * @param ecpm 当前广告 ecpm
     * @param types 视频来源平台, A/B/C 时 video_type 为 1, 否则为 0
     * @param ad_platform 广告代码位
     * 上传展示的广告视频ecpm
     */
    public static void uploadVideoPlay(double ecpm, String types, String ad_platform) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fire-and-forget ecpm report; there is no callback.
                    int video_type = 0;
                    // Example: "B" gives video_type 1 and "D" gives 0. types must not be null,
                    // because equals is called on it outside any try, and that would end run()
                    // before the request is sent.
                    if(types.equals("A")||types.equals("B")||types.equals("C")){
                        video_type = 1;
                    }
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    // Body-level trace id, separate from the encryption key made in netEncrypt.
                    String traceid = UUID.randomUUID().toString();//随机数
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("channel",GameUpload.getInstance().channel());
                    maps.put("os",GameUpload.getInstance().os());
                    maps.put("openid",GameUpload.getInstance().unionid());
                    maps.put("traceid",traceid);
                    maps.put("ecpm",ecpm);
                    maps.put("video_type", video_type);
                    // ad_platform is passed through unvalidated.
                    maps.put("ad_platform",ad_platform);
                    JSONObject postJson = new JSONObject(maps);

                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(postJson.toString()));

                        Request request = new Request.Builder()
                                .url(httpUrl + "videoEcpm")
                                .post(body)
                                .build();//创建Request 对象

                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            // Decrypted only for logging; nothing is returned.
                            String result = getNetDecryptData(response.body().string());
                            LogUtil.d(TAG, "uploadVideoPlay success " + result);
                        }
                    } catch (IOException e) {
                        // Failures are printed and dropped.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /** 上报用户的收益 */
    public static void uploadAP(double profit,CallBack mCallBack) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Profit report; the reply is passed to the callback.
                    OkHttpClient mOkHttpClient = new OkHttpClient();//创建OkHttpClient对象
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    // A fresh trace id per report, sent in the body.
                    String traceid = UUID.randomUUID().toString();//随机数
                    Map maps = new HashMap<>();
                    maps.put("game",GameUpload.getInstance().game());
                    maps.put("channel",GameUpload.getInstance().channel());
                    maps.put("os",GameUpload.getInstance().os());
                    maps.put("openid",GameUpload.getInstance().unionid());
                    maps.put("traceid",traceid);
                    // profit is sent as given, with no rounding.
                    maps.put("profit",profit);
                    try {
                        RequestBody body = RequestBody.create(JSON, postNetEncryptData(new JSONObject(maps).toString()));
                        Request request = new Request.Builder()
                                .url(httpUrl + "userProfit")
                                .post(body)
                                .build();//创建Request 对象
                        Call call = mOkHttpClient.newCall(request);
                        Response response = call.execute();
                        if (response.body() != null) {
                            String result = getNetDecryptData(response.body().string());
                            // The callback runs before the log line, so a callback that throws
                            // skips the log and is then reported again as "null" by the catch
                            // below.
                            mCallBack.func(result);
                            LogUtil.d(TAG, "uploadAP success " + result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallBack.func("null");
                    }
                }
            }).start();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the request envelope. A new random UUID serves as the AES key for this one message;
     * the key is RSA-encrypted so only the holder of the matching private key can recover it, and
     * both go out as a JSON object with fields "traceid" and "data".
     */
    private static String netEncrypt(String traceId, String data) {
        try {
            // Generated per call, so two requests never share a key even when their plaintext is
            // identical.
            String traceid = UUID.randomUUID().toString();
            // The plaintext JSON is encrypted with the fresh key through AESUtils.
            String aesData = AESUtils.encrypt(traceid, data);
            // The same key is wrapped with RSAUtils so the server can unwrap it and decrypt
            // "data".
            String rsaTraceId = RSAUtils.encrypt(traceid);
            Map maps = new HashMap<>();
            maps.put("traceid", rsaTraceId);
            maps.put("data", aesData);
            // Serialized with CommonUtils into the body the endpoint methods post.
            return CommonUtils.ObjectTojsonStr(maps);
        } catch (Exception e) {
            LogUtil.d("netEncrypt", "error => " + e);
        }
        // On any encryption failure the literal "null" is returned and posted as the body, since
        // callers do not check for it.
        return "null";
    }

    /**
     * Reverses the server's envelope: the RSA-decrypted traceId yields the AES key, which then
     * decrypts data.
     */
    private static String netDecrypt(String traceId, String data) {
        try {
            // The traceid field sent by the server holds the wrapped key, so it must be unwrapped
            // before AES decryption.
            String key = RSAUtils.decrypt(traceId);
            return AESUtils.decrypt(key, data);
        } catch (Exception e) {
            LogUtil.d("netDecrypt", "error => " + e);
        }
        // Returns "null" on any RSA or AES failure, which reaches callers the same way as a
        // network error.
        return "null";
    }

    /**
     * Entry point every encrypted endpoint uses to turn its JSON string into the posted envelope.
     */
    static String postNetEncryptData(String data) {
        return netEncrypt("", data);
    }

    /**
     * Expects a reply shaped {"code":..., "traceid":..., "data":...}. Only code 0 is decrypted;
     * any other code returns "null". A reply that is not JSON or lacks "code" throws, which the
     * endpoint methods turn into "null".
     */
    static String getNetDecryptData(String input) {
        Map answer = CommonUtils.jsonStrToObject(input);
        // code is read through toString and parseInt, so it must be an integer; a missing code
        // throws NullPointerException here.
        int code = Integer.parseInt(answer.get("code").toString());
        if (code == 0) {
            // Both fields are cast to String; a non-string value throws ClassCastException, which
            // the caller's catch handles.
            String traceId = (String) answer.get("traceid");
            String data = (String) answer.get("data");
            return netDecrypt(traceId, data);
        }
        // Any non-zero code, such as 1 or -1, gives the same "null" as a failed request.
        return "null";
    }

    /**
     * Helper for plain-JSON replies such as redData or cashInfo. It returns the "data" object when
     * code is 0 and an empty map otherwise, so callers never receive null.
     */
    public static Map parsingServerData(String json) {
        try {
            Map maps = CommonUtils.jsonStrToObject(json);
            // A missing or non-integer code throws and falls to the catch, giving an empty map.
            int code = Integer.parseInt(maps.get("code").toString());
            if (code == 0) {
                // Assumes data is a JSON object; an array or string here throws ClassCastException
                // and yields an empty map.
                Map data = (Map) maps.get("data");
                if (data == null) {
                    return new HashMap();
                } else {
                    return data;
                }
            }
            // Non-zero codes are not distinguished from an empty success; both give an empty map.
            return new HashMap();
        } catch (Exception e) {
            LogUtil.d(TAG, "getHttpData  Exception: " + e);
        }
        // Reached only after the catch; parse errors are logged, not rethrown.
        return new HashMap();
    }

}
