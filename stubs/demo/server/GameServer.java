package demo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import demo.Utils.AESUtils;
import demo.Utils.CommonUtils;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import org.springframework.util.DigestUtils;

/**
 * Stand-in for the game's server, which cannot be had here: a small HTTP server on loopback that serves
 * POST /api/game/&lt;endpoint&gt; for every endpoint HttpData calls. It opens encrypted requests with the
 * private key that pairs with RSAUtils' public key, checks the md5 sign where one is sent, keeps each
 * user's cache_data in memory for userData, and answers every other call with the request's own fields.
 */
public class GameServer {

    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDXTADqznTM8jCZV/vLbk1iF54w3nVRyjXzioMVgq8Dd4q4eKkW3pA2yvDqtvaQ2pLlOA1WNgny8YsTtL99hSjLlKVfk3t9Fqz/X3O2f2/q8jjujQ+0zMAsfkGqa7g4hK3Z+deX5RpxxI9J8MQF3BVWAipesTlnrbMnNdYOKY/aU4lP78L8Lj7fMEypl0isMNuCK+AdgAIi+7HMCVHdvkcRInXloplYuLhVldmko17RDsk6e5PrcfZlnZmN5rH6ygPttPGf0MnyTFO0xRrHR20vPvupVYeQb2euRJBAfmXXahTeWQd3i+D0X2HS9ZKsIegR9iC1fwGNw7TU1M9JmpCfAgMBAAECggEADRq2L5STbWoMZTkCvXYgRak0WrsfnvPU5tb2dZe3uVlMW0AU4qx3UK53jYHHbjevmz4XKbkuT9g949wrj6NMQV/x1OhwKsP3ka+opmIJWN6XcoWpgBK6W7rvmkTmOKJyxoK7iaZLPsN9CT4bYFPuBIcrNwpIeTQMZIWVWtVSyTIR4yuLOSquwb3lC9Dk5ThT3hDPExJKTTA64gPzDtm/vOr3B46i7jLr9QkOroPWYa53OAEB36Uiy0P2qDmqlIfF7RnXrrSS0LtYR4wAy/EDrIg7FQ7/u2bdSgaTLQJ6/TU/csUdcSw92PNGkfmye+gpI7TFx6FmtoswptdPSRR6wQKBgQDuwn1ivXbP9UfvUDeW4KqLyPIsvo0+0VraauU717tsdpB2WPWI7kicFuzKpbsRXir9Jdy17xhIRxixYgf9TseC+4TlB+BBSJMMUA/QHLnODM25d3MoXHkzhDQAEyImP/JxyHiHOaU9EYG2zNq3r9+dr4epJZybcyQNNUizT7TUvwKBgQDm18y2EUkeaL4mbr+Xu2bsatKPYCTsz3G7MLLPUFcEBN2Z/SJ5zdtW1zT7Qb76wZR7QJEkJyfJbsFduwbkiPJduKLf9Kh+kVOO9QXgEphtjiL87gtk45MSKGejQ6bSUbE5tN7BK4CplekO3cjvzdFmseM8r7RMTv91LbNgjkncIQKBgBa8nLYndsYNBKGskO6kTHltVGqgZtEBnNZJ8bSGMcn9bHpotFEq5+09XaVarPrVbeCXl3IX58cSRi62OC6OLv+xNhGdc2SkJaS5hxf5dFRD8d9kmanRTJV0VINhTxI3ar4dKiUufybWoPSog3eUnwXkLlYUR9qh12AOn/K7d2v/AoGAXbnGyzGPf4JFmjMjJUcYjer9XOtLcr7zTW6DWzsiaWZUVz547f2QDd1JDK7wDL3mPHjFtWkUdWu7pQPX05hq13Ss5MNgWitFQujnHshODUVFnW5FQAxKXXf8RESmigRTMbvnKYUxMynDu55/BCaL2+dj/PLWAJmejQQmLZD4GiECgYEAhWSeEAlvXFKI/aTuxsq9NT9wKLOtXUqa2xEAwYSJAA+yByLVyArDYHuKiZwnsYKzGYCECcMzdqwalQWTYmGqhw4SXBLM3Hn0QRpDAIWyM6IMoBwgvl+909V5tz0KZWUajaML3IRY7W6rV5W2g6COTVvsWJ6qqKRzyoI2x81xW0I=";

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private static final Set<String> PLAIN = Set.of("redData", "cashInfo", "pushGame");

    private static final Set<String> ENCRYPTED = Set.of("userData", "cacheData", "rewardVideo", "playTurntable",
            "v2/ecpmCash", "v3/userCash", "tjhcCash", "supplyEcpm", "updateDiamond", "advertLog", "videoEcpm",
            "userProfit", "startSign", "signInfo", "inVideoSign", "finishSign", "userLoot", "lootList",
            "partinLoot", "lootRecord", "myLootRecord", "myNoCashedRecord", "lootCash");

    private final Map<Object, Object> cacheData = new ConcurrentHashMap<>();

    private final HttpServer server;

    private GameServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/game/", this::handle);
        server.start();
    }

    public static GameServer start(int port) throws Exception {
        return new GameServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        GameServer gameServer = start(Integer.parseInt(args[0]));
        System.out.println("stand-in game server on http://127.0.0.1:" + gameServer.port() + "/api/game/");
    }

    private void handle(HttpExchange exchange) {
        try (exchange) {
            String endpoint = exchange.getRequestURI().getPath().substring("/api/game/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            int status = 200;
            if (!"POST".equals(exchange.getRequestMethod())
                    || !PLAIN.contains(endpoint) && !ENCRYPTED.contains(endpoint)) {
                status = 404;
                answer = "{\"code\":404,\"msg\":\"no such endpoint\"}";
            } else if (PLAIN.contains(endpoint)) {
                answer = answer(CommonUtils.jsonStrToObject(body));
            } else {
                Map outer = CommonUtils.jsonStrToObject(body);
                String key = rsaDecrypt((String) outer.get("traceid"));
                Map request = CommonUtils.jsonStrToObject(AESUtils.decrypt(key, (String) outer.get("data")));
                if (request.containsKey("sign") && !request.get("sign").equals(sign(endpoint, request))) {
                    answer = "{\"code\":1,\"msg\":\"sign error\"}";
                } else {
                    answer = encrypt(answer(data(endpoint, request)));
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Map data(String endpoint, Map request) {
        Object userId = request.get("user_id");
        if (endpoint.equals("cacheData")) {
            cacheData.put(userId, request.get("cache_data"));
        } else if (endpoint.equals("userData") && cacheData.containsKey(userId)) {
            request.put("cache_data", cacheData.get(userId));
        }
        return request;
    }

    /** the md5 sign the way HttpData builds it for that call; null where the call sends none */
    private static String sign(String endpoint, Map request) {
        String str;
        if (endpoint.equals("lootCash")) {
            str = "number=" + request.get("number") + "&gameid=" + request.get("data_game")
                    + "&user_id=" + request.get("user_id") + "&type=" + request.get("type") + "key=" + SIGN_KEY;
        } else if (Set.of("v2/ecpmCash", "v3/userCash", "tjhcCash").contains(endpoint)) {
            str = "amount=" + request.get("amount") + "&gameid=" + request.get("data_game")
                    + "&goods_id=" + request.get("goods_id") + "&user_id=" + request.get("user_id")
                    + "&key=" + SIGN_KEY;
        } else {
            return null;
        }
        return DigestUtils.md5DigestAsHex(str.getBytes());
    }

    private static String answer(Map data) throws Exception {
        Map answer = new HashMap<>();
        answer.put("code", 0);
        answer.put("data", data);
        return CommonUtils.ObjectTojsonStr(answer);
    }

    private static String encrypt(String payload) throws Exception {
        String key = UUID.randomUUID().toString();
        Map answer = new HashMap<>();
        answer.put("code", 0);
        answer.put("traceid", rsaEncrypt(key));
        answer.put("data", AESUtils.encrypt(key, payload));
        return CommonUtils.ObjectTojsonStr(answer);
    }

    /** opens a request's traceid with the private key */
    private static String rsaDecrypt(String text) throws Exception {
        return new String(rsa(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** locks an answer's traceid with the private key */
    private static String rsaEncrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static Cipher rsa(int mode) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher;
    }
}
