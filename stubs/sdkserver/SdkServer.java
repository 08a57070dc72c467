/*
 * Stand-in for the SDK's account and pay server, which can't be had here: the JDK's HttpServer on
 * loopback, at the port of the app's alysdk_server setting. It sends codes (printed as the SMS
 * would bring them), registers accounts, keeps each user's role data, serves a plain pay page and
 * tells whether an order is paid. Like a billing service it answers unpaid: only a test's own
 * markPaid call marks an order paid.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkServer
{
    private static SdkServer running;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> roleData = new ConcurrentHashMap<>();
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    /** Starts the server once for this class loader; url is the alysdk_server setting. */
    public static synchronized SdkServer start(String url) throws IOException
    {
        if (running == null)
        {
            SdkServer server = new SdkServer();
            HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(url).getPort()), 0);
            http.createContext("/sendPhoneCode", exchange -> server.answer(exchange, server::sendCode));
            http.createContext("/phoneRegister", exchange -> server.answer(exchange, server::register));
            http.createContext("/submitExtendData", exchange -> server.answer(exchange, server::keepRoleData));
            http.createContext("/queryOrder", exchange -> server.answer(exchange, server::orderState));
            http.createContext("/pay", server::payPage);
            http.start();
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws IOException
    {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher setting = Pattern.compile("name=\"alysdk_server\">([^<]+)<").matcher(strings);
        setting.find();
        start(setting.group(1));
        System.out.println("SDK server stand-in at " + setting.group(1));
    }

    /** The code that the SMS to this number brought. */
    public String codeFor(String phone)
    {
        return codes.get(phone);
    }

    public JSONObject roleDataOf(String username)
    {
        return roleData.get(username);
    }

    public void markPaid(String orderId)
    {
        paidOrders.add(orderId);
    }

    private JSONObject sendCode(JSONObject request) throws JSONException
    {
        String phone = request.getString("a");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": your code is " + code);
        return result(1, "验证码已发送", new JSONObject().put("a", phone).put("b", code).put("c", System.currentTimeMillis()));
    }

    private JSONObject register(JSONObject request) throws JSONException
    {
        String account = request.getString("account");
        String password = request.getString("password");
        if (passwords.putIfAbsent(account, password) != null)
        {
            return result(0, "该账号已注册", null);
        }
        JSONObject data = new JSONObject().put("a", account).put("b", password)
            .put("c", UUID.randomUUID().toString()).put("d", System.currentTimeMillis())
            .put("e", request.optString("channel"));
        return result(1, "注册成功", data);
    }

    private JSONObject keepRoleData(JSONObject request) throws JSONException
    {
        String username = request.optString("username");
        roleData.put(username, request.getJSONObject("data"));
        System.out.println("role data of " + username + ": " + request.get("data"));
        return result(1, "ok", null);
    }

    private JSONObject orderState(JSONObject request) throws JSONException
    {
        return paidOrders.contains(request.getString("order")) ? result(1, "支付成功", null) : result(0, "订单未支付", null);
    }

    private static JSONObject result(int code, String msg, JSONObject data) throws JSONException
    {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }

    private interface Handler
    {
        JSONObject handle(JSONObject request) throws JSONException;
    }

    private void answer(HttpExchange exchange, Handler handler) throws IOException
    {
        JSONObject answer;
        try
        {
            answer = handler.handle(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        catch (JSONException e)
        {
            answer = new JSONObject(Map.of("code", 0, "msg", "bad request: " + e.getMessage()));
        }
        send(exchange, "application/json", answer.toString());
    }

    private void payPage(HttpExchange exchange) throws IOException
    {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&"))
        {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        send(exchange, "text/html", "<html><body><h1>支付</h1><p>订单 " + query.get("order") + "</p><p>"
            + query.get("item") + "：" + query.get("amount") + " 元</p></body></html>");
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }
}
