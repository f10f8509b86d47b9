// Stand-in for the game's login server, JDK only, accounts in memory.
// Run: java stubs/server/LoginServer.java PORT email:password...
package loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class LoginServer implements HttpHandler {

    /** key to {user_name, nick_name, type (0 guest, 1 email, 2 third party), password} */
    private final Map<String, String[]> accounts = new HashMap<String, String[]>();
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpServer http;

    public LoginServer(int port, String... emailAccounts) throws IOException {
        for (String account : emailAccounts) {
            String[] parts = account.split(":", 2);
            accounts.put("email:" + parts[0], new String[]{parts[0], parts[0].split("@")[0], "1", parts[1]});
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        for (String pair : (body.hasNext() ? body.next() : "").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath(), name = form.get("nike_name");
        String[] account = null;
        String answer = "{\"code\":404,\"msg\":\"no such path\"}";
        if (path.equals("/login")) {
            account = accounts.get("email:" + form.get("email"));
            if (account == null || !account[3].equals(form.get("password"))) {
                account = null;
                answer = "{\"code\":1001,\"msg\":\"wrong email or password\"}";
            }
        } else if (path.equals("/fastregister") || path.equals("/userThirdPartyLogin")) {
            // a guest account is new each time; a third party one is found by its source and id
            boolean guest = path.equals("/fastregister");
            String user = guest ? "guest" + accounts.size() : "third" + form.get("login_source") + "_" + form.get("user_id");
            if (!accounts.containsKey(user)) {
                accounts.put(user, new String[]{user, name == null || name.isEmpty() ? user : name, guest ? "0" : "2", null});
            }
            account = accounts.get(user);
        } else if (path.equals("/analytics")) {
            events.add(form);
            System.out.println("analytics " + form);
            answer = "{\"code\":0,\"msg\":\"ok\"}";
        }
        if (account != null) {
            answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"user_name\":" + quote(account[0])
                    + ",\"nick_name\":" + quote(account[1]) + ",\"type\":" + account[2] + "}}";
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        new LoginServer(Integer.parseInt(args[0]), java.util.Arrays.copyOfRange(args, 1, args.length));
        System.out.println("login server on http://127.0.0.1:" + args[0]);
    }
}
