/*
 * Part of the stand-in for the shop's HTTPS server (replaces the real shop server the app calls):
 * the shop's data, loaded from stubs/server/shop-data.json, and what the app's requests change.
 */
package shopserver;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The shop's catalogue, customers and orders, as seeded and as changed by requests since. */
final class Shop {
  static final String DATE = "yyyy/MM/dd HH:mm:ss";

  // ---- seed (shop-data.json), filled by Gson ----
  static final class Info { String name, phone, email, site; }
  static final class Version { int code; String text; }
  static final class News { int id; String title, text; boolean active; }
  static final class Category { int id, parent; String name, image, description; boolean home; }
  static final class Value { int id; String title; }
  static final class Filter { int id; String title; List<Value> values = new ArrayList<>(); }
  static final class Attribute { String name, value, image; }
  static final class Option { int id; String type, title; float price; boolean required; }
  static final class Product {
    int id; String name, model, description; List<Integer> categories = new ArrayList<>();
    float price1, price2; int stock, sold, visits; String added, edited;
    boolean special, presale, specialCustomer, sellByOption; int timerHours;
    List<String> images = new ArrayList<>(); List<Attribute> attributes = new ArrayList<>();
    Map<String, List<Integer>> filters = new HashMap<>(); List<Option> options = new ArrayList<>();
    List<Integer> gifts = new ArrayList<>(); List<Integer> substitutes = new ArrayList<>();
    float price() { return price2 > 0 ? price2 : price1; }
  }
  static final class Comment {
    int id, product; String firstname, lastname, author, text, date; float rating; boolean approved = true;
  }
  static final class Slide { int id; String title, image, text, link; }
  static final class Post { int id; String title, summary, body, date; }
  static final class Zone { int id; String title, code; }
  static final class Shipping { int id; String title, description; float price; List<String> zones = new ArrayList<>(); List<Integer> payments = new ArrayList<>(); }
  static final class Payment { int id; String title, description; }
  static final class Coupon { String code; float percent, amount, max, minTotal; int days; boolean active, noDiscounted, freeShipping; }
  static final class OffCode { String code, kind; float amount; int days; }
  static final class Entry { int id; String title, name, description, image; }
  static final class Message { String title, text, date; }
  static final class Credit { int id; String title, given, expires; float amount, left; int days; }
  static final class Gift { int id; String source, given; float amount, left; }
  static final class Point { int id; String title, date; float points; }
  static final class Customer { int id; String name, family, mobile, zone, group, address, comment, status; double lat, lang; }
  static final class Address { int id; String state, city, postCode, address, zone; }
  static final class Line { int product, qty, option, guarantee, color; String optionsJson; }
  static final class Ticket { int id; String subject, date; List<String> texts = new ArrayList<>(); }
  static final class Invite { int id; String mobile, date; int inviter; boolean joined; }
  static final class User {
    int id; String token, mobile, pendingMobile, code, name = "", family = "", email = "", birthDate = "";
    String pushId, webPassword; boolean verified; int statusGroup = 1, sepan; float wallet;
    List<Credit> credits = new ArrayList<>(); List<Gift> gifts = new ArrayList<>(); List<Point> points = new ArrayList<>();
    List<Customer> customers = new ArrayList<>();
    Map<Integer, Line> basket = new LinkedHashMap<>(); LinkedHashSet<Integer> favorites = new LinkedHashSet<>();
    Map<Integer, int[]> choices = new HashMap<>(); // product -> option, guarantee last shown in its sheet
    int faktorShown; // the invoice of the last ReportFaktorPay
    List<Integer> lastSeen = new ArrayList<>(); List<Address> addresses = new ArrayList<>();
    Set<String> usedCoupons = new LinkedHashSet<>(), usedOffCodes = new LinkedHashSet<>();
    List<Message> messages = new ArrayList<>(); List<Ticket> tickets = new ArrayList<>();
  }
  /** One priced row of a basket or order summary. */
  static final class Row { int id; String title, kind; float price, price2; int qty; }
  static final class Order {
    int id, user, status, pay, payment, shipping; String date, refId = "", receiver, address, zone, note, coupon;
    float payable, discount; boolean faktor; List<Line> lines = new ArrayList<>(); List<Row> rows = new ArrayList<>();
    Map<Integer, Float> unitPrice = new HashMap<>(); List<String[]> history = new ArrayList<>();
  }
  static final class Seed {
    Info shop; List<String> passes; int pageSize = 10; int specialOfferHours; Version version;
    List<News> news = new ArrayList<>(); int tahdigCategory; float inviteBonus, sepanPointPer = 10000, trustPercent;
    String trustText = "";
    List<Category> categories = new ArrayList<>(); List<Filter> filters = new ArrayList<>();
    List<Product> products = new ArrayList<>(); List<Comment> comments = new ArrayList<>();
    Map<String, List<Slide>> sliders = new LinkedHashMap<>(); List<Post> blog = new ArrayList<>();
    List<Zone> zones = new ArrayList<>(); List<Shipping> shipping = new ArrayList<>(); List<Payment> payments = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>(); List<OffCode> offCodes = new ArrayList<>();
    List<Entry> customerGroups = new ArrayList<>(), about = new ArrayList<>(), help = new ArrayList<>(), rules = new ArrayList<>(), social = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<SeedUser> users = new ArrayList<>(); List<SeedOrder> orders = new ArrayList<>();
  }
  static final class SeedOrder {
    String user, zone, address; int daysAgo, status, shipping, payment, sepan; List<Line> lines = new ArrayList<>();
  }
  static final class SeedUser {
    String token, mobile, name, family, email, birthDate; int statusGroup = 1, sepan; float wallet;
    List<Credit> credits = new ArrayList<>(); List<Gift> gifts = new ArrayList<>(); List<Customer> customers = new ArrayList<>();
  }

  // ---- state ----
  final Seed seed;
  final long started = System.currentTimeMillis();
  final Map<String, User> tokens = new HashMap<>();
  final List<User> users = new ArrayList<>();
  final List<Order> orders = new ArrayList<>();
  final List<Invite> invites = new ArrayList<>();
  final Map<String, Set<Integer>> newsShown = new HashMap<>();
  /** What the stand-in SMS gateway sent: "mobile: text". */
  final List<String> sms = new ArrayList<>();
  private final SecureRandom random = new SecureRandom();
  private int nextId = 1;
  private int nextOrder = 1001;

  Shop(Path data) throws IOException {
    try (Reader in = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
      seed = new Gson().fromJson(in, Seed.class);
    }
    for (Comment c : seed.comments) c.id = id();
    for (SeedUser s : seed.users) {
      User u = newUser(s.token);
      u.mobile = s.mobile; u.verified = true; u.name = s.name; u.family = s.family; u.email = s.email;
      u.birthDate = s.birthDate; u.statusGroup = s.statusGroup; u.wallet = s.wallet; u.sepan = s.sepan;
      for (Credit c : s.credits) addCredit(u, c.title, c.amount, c.days);
      for (Gift g : s.gifts) addGift(u, g.source, g.amount);
      for (Customer c : s.customers) { c.id = id(); u.customers.add(c); }
    }
    for (SeedOrder s : seed.orders) {
      User u = tokens.get(s.user);
      Order o = new Order();
      o.id = orderId(); o.user = u.id; o.date = fromStart(-s.daysAgo); o.receiver = (u.name + " " + u.family).trim();
      o.zone = s.zone; o.address = s.address; o.note = ""; o.coupon = ""; o.shipping = s.shipping; o.payment = s.payment;
      float items = 0;
      for (Line l : s.lines) {
        float unit = product(l.product).price();
        o.lines.add(l);
        o.unitPrice.put(l.product, unit);
        Row r = new Row();
        r.id = l.product; r.title = product(l.product).name; r.kind = "item"; r.price = unit * l.qty; r.price2 = unit; r.qty = l.qty;
        o.rows.add(r);
        items += r.price;
      }
      Row ship = new Row();
      ship.title = shipping(s.shipping).title; ship.kind = "shipping"; ship.price = shipping(s.shipping).price;
      Row total = new Row();
      total.title = "مبلغ قابل پرداخت"; total.kind = "total"; total.price = items + ship.price;
      o.rows.add(ship);
      o.rows.add(total);
      o.payable = total.price;
      o.history.add(new String[] {"2", o.date, ""});
      o.history.add(new String[] {String.valueOf(s.status), fromStart(-s.daysAgo + 3), ""});
      o.status = s.status;
      if (s.sepan == 1) {
        Point pt = new Point();
        pt.id = o.id; pt.title = "سفارش " + o.id; pt.date = o.date; pt.points = (float) Math.floor(items / seed.sepanPointPer);
        u.points.add(pt);
      }
      orders.add(o);
    }
  }

  int id() { return nextId++; }
  int orderId() { return nextOrder++; }

  String token() {
    byte[] b = new byte[12];
    random.nextBytes(b);
    StringBuilder s = new StringBuilder("t");
    for (byte x : b) s.append(String.format("%02x", x));
    return s.toString();
  }

  int code() { return 10000 + random.nextInt(90000); }

  User newUser(String token) {
    User u = new User();
    u.id = id();
    u.token = token == null ? token() : token;
    users.add(u);
    tokens.put(u.token, u);
    return u;
  }

  User user(String token) { return token == null ? null : tokens.get(token); }

  User byMobile(String mobile) {
    for (User u : users) if (u.verified && mobile.equals(u.mobile)) return u;
    return null;
  }

  static String date(long ms) { return new SimpleDateFormat(DATE).format(new Date(ms)); }
  String now() { return date(System.currentTimeMillis()); }
  /** The date days days after the server started (negative: before). */
  String fromStart(int days) { return date(started + days * 86_400_000L); }
  static long ms(String date) {
    try { return new SimpleDateFormat(DATE).parse(date).getTime(); } catch (Exception e) { return 0; }
  }

  void addCredit(User u, String title, float amount, int days) {
    Credit c = new Credit();
    c.id = id(); c.title = title; c.amount = amount; c.left = amount; c.given = now(); c.expires = fromStart(days);
    u.credits.add(c);
  }

  void addGift(User u, String source, float amount) {
    Gift g = new Gift();
    g.id = id(); g.source = source; g.amount = amount; g.left = amount; g.given = now();
    u.gifts.add(g);
  }

  void message(User u, String title, String text) {
    Message m = new Message();
    m.title = title; m.text = text; m.date = now();
    u.messages.add(m);
  }

  /** Sum left of the user's credits that have not expired. */
  float creditLeft(User u) {
    float sum = 0;
    long now = System.currentTimeMillis();
    for (Credit c : u.credits) if (ms(c.expires) > now) sum += c.left;
    return sum;
  }

  float giftLeft(User u) {
    float sum = 0;
    for (Gift g : u.gifts) sum += g.left;
    return sum;
  }

  Product product(int id) {
    for (Product p : seed.products) if (p.id == id) return p;
    return null;
  }

  Category category(int id) {
    for (Category c : seed.categories) if (c.id == id) return c;
    return null;
  }

  /** The category and all categories below it. */
  Set<Integer> below(int id) {
    Set<Integer> out = new LinkedHashSet<>();
    out.add(id);
    for (boolean grew = true; grew; ) {
      grew = false;
      for (Category c : seed.categories) if (out.contains(c.parent) && out.add(c.id)) grew = true;
    }
    return out;
  }

  List<Product> inCategory(int id) {
    List<Product> out = new ArrayList<>();
    Set<Integer> ids = below(id);
    for (Product p : seed.products) {
      if (id == -100) { out.add(p); continue; }
      for (int c : p.categories) if (ids.contains(c)) { out.add(p); break; }
    }
    return out;
  }

  Zone zone(String code) {
    for (Zone z : seed.zones) if (z.code.equals(code)) return z;
    return null;
  }

  Shipping shipping(int id) {
    for (Shipping s : seed.shipping) if (s.id == id) return s;
    return null;
  }

  Payment payment(int id) {
    for (Payment p : seed.payments) if (p.id == id) return p;
    return null;
  }

  Option option(Product p, int id) {
    for (Option o : p.options) if (o.id == id) return o;
    return null;
  }

  /** Unit price of a basket line: the product's price plus its chosen options. */
  float unit(Line l) {
    Product p = product(l.product);
    float f = p.price();
    for (int o : new int[] {l.option, l.guarantee, l.color}) {
      Option x = option(p, o);
      if (x != null) f += x.price;
    }
    return f;
  }

  String optionText(Line l) {
    Product p = product(l.product);
    StringBuilder s = new StringBuilder();
    for (int o : new int[] {l.option, l.guarantee, l.color}) {
      Option x = option(p, o);
      if (x != null) s.append(s.length() == 0 ? "" : "، ").append(x.title);
    }
    return s.toString();
  }

  Order order(int id) {
    for (Order o : orders) if (o.id == id) return o;
    return null;
  }

  void status(Order o, int status, String note) {
    o.status = status;
    o.history.add(new String[] {String.valueOf(status), now(), note});
  }
}
