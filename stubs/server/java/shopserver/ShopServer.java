/*
 * Stand-in for the shop's HTTPS server (the real one, behind https://shop.example,
 * https://api.example, https://api.shop.example and https://store.example, cannot be had). It
 * answers every API method the app calls, serves the shop's pictures and web pages, and plays
 * the SMS gateway (codes go to its log) and the payment gateway (a billing stand-in: orders stay
 * unpaid until a test calls markPaid).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import shopserver.Shop.Comment;
import shopserver.Shop.User;

/**
 * The shop server, started by the constructor: every request path ending in a method name is that
 * method (whatever host and base path the app used), /image/FILE is a picture, and
 * .../pay/pay.php, /chat.html and /blog/ID.html are the web pages. Seed data from
 * stubs/server/shop-data.json, TLS key from the PKCS12 key
 * store named by the system property tls.keystore (password "changeit").
 */
public final class ShopServer implements AutoCloseable {
  private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
  private final Shop shop;
  private final Methods methods;
  private final Pages pages;
  private final HttpsServer server;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public ShopServer(String bindAddress, int port) throws Exception {
    shop = new Shop(Paths.get("stubs/server/shop-data.json"));
    methods = new Methods(shop);
    pages = new Pages(shop);
    char[] password = "changeit".toCharArray();
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(System.getProperty("tls.keystore"))) {
      keys.load(in, password);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, password);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(kmf.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(bindAddress), port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(tls));
    server.createContext("/", this::handle);
    server.setExecutor(executor);
    server.start();
  }

  /** Every request seen so far: "METHOD host/path?query body". */
  public List<String> requests() {
    synchronized (requests) {
      return new ArrayList<>(requests);
    }
  }

  /** What the stand-in SMS gateway has sent so far, one "mobile: text" line each. */
  public List<String> smsLog() {
    synchronized (shop) {
      return new ArrayList<>(shop.sms);
    }
  }

  /** The login code waiting for the mobile number, or null. */
  public String lastCode(String mobile) {
    synchronized (shop) {
      for (User u : shop.users) if (mobile.equals(u.pendingMobile)) return u.code;
      return null;
    }
  }

  /** The payment gateway's answer for a paid order; false if the order is not awaiting payment. */
  public boolean markPaid(int orderId) {
    synchronized (shop) {
      return methods.markPaid(orderId);
    }
  }

  /**
   * The shop's staff move an order on (order_status_id: 20 confirmed, 22 ready, 3 sent, 5
   * delivered, 7-14 cancelled ...); false for an unknown order.
   */
  public boolean setOrderStatus(int orderId, int status) {
    synchronized (shop) {
      Shop.Order o = shop.order(orderId);
      if (o == null) return false;
      shop.status(o, status, "");
      for (User u : shop.users) {
        if (u.id == o.user) shop.message(u, "وضعیت سفارش", "سفارش " + o.id + ": " + Methods.STATUS.getOrDefault(status, ""));
      }
      return true;
    }
  }

  /** The shop's staff approve every comment waiting; returns how many. */
  public int approveComments() {
    synchronized (shop) {
      int n = 0;
      for (Comment c : shop.seed.comments) {
        if (!c.approved) {
          c.approved = true;
          n++;
        }
      }
      return n;
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      String host = ex.getRequestHeaders().getFirst("Host");
      requests.add(ex.getRequestMethod() + " " + host + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body));
      String path = ex.getRequestURI().getPath();
      synchronized (shop) {
        if (path.startsWith("/image/")) {
          send(ex, 200, "image/png", Pages.png(path.substring(7)));
        } else if (path.endsWith("/pay/pay.php")) {
          Map<String, String> q = query(ex.getRequestURI().getRawQuery());
          html(ex, 200, pages.pay(Methods.n(q.get("order_id")), q.get("Token")));
        } else if (path.equals("/chat.html")) {
          html(ex, 200, pages.chat());
        } else if (path.matches("/blog/[0-9]+\\.html")) {
          String page = pages.post(Methods.n(path.substring(6, path.length() - 5)));
          html(ex, page == null ? 404 : 200, page == null ? "" : page);
        } else {
          api(ex, path.substring(path.lastIndexOf('/') + 1), body);
        }
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
      send(ex, 500, "text/plain", new byte[0]);
    } finally {
      ex.close();
    }
  }

  private void api(HttpExchange ex, String method, String body) throws IOException {
    JsonObject request;
    try {
      request = gson.fromJson(body, JsonObject.class);
    } catch (RuntimeException e) {
      request = null;
    }
    if (request == null) request = new JsonObject();
    if (!shop.seed.passes.contains(Methods.s(request, "pass"))) {
      send(ex, 403, "text/plain", new byte[0]);
      return;
    }
    Object reply = methods.call(method, request);
    if (reply == null) {
      send(ex, 404, "text/plain", new byte[0]);
      return;
    }
    send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> q = new HashMap<>();
    if (raw == null) return q;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return q;
  }

  private static void html(HttpExchange ex, int code, String page) throws IOException {
    send(ex, code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
    if (out.length > 0) {
      try (OutputStream os = ex.getResponseBody()) {
        os.write(out);
      }
    }
  }

  @Override
  public void close() {
    server.stop(0);
    executor.shutdownNow();
  }
}
