/*
 * Part of the stand-in for the shop's HTTPS server (replaces the real shop server the app calls):
 * the API methods. Each reply is computed from the shop's data and the request.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import shopserver.Shop.Address;
import shopserver.Shop.Category;
import shopserver.Shop.Comment;
import shopserver.Shop.Coupon;
import shopserver.Shop.Credit;
import shopserver.Shop.Customer;
import shopserver.Shop.Entry;
import shopserver.Shop.Filter;
import shopserver.Shop.Gift;
import shopserver.Shop.Invite;
import shopserver.Shop.Line;
import shopserver.Shop.OffCode;
import shopserver.Shop.Option;
import shopserver.Shop.Order;
import shopserver.Shop.Payment;
import shopserver.Shop.Point;
import shopserver.Shop.Post;
import shopserver.Shop.Product;
import shopserver.Shop.Row;
import shopserver.Shop.Shipping;
import shopserver.Shop.Slide;
import shopserver.Shop.Ticket;
import shopserver.Shop.User;
import shopserver.Shop.Value;
import shopserver.Shop.Zone;

/** The shop server's methods, by name (the last segment of the request path). */
final class Methods {
  /** Status names of orders, by order_status_id. */
  static final Map<Integer, String> STATUS = new LinkedHashMap<>();

  static {
    // LinkedHashMap keeps this insertion order, so iteration lists 20 and 22 between 2 and 3; ids
    // 13 and 14 carry the same text, and statusRows shows an empty title for any id not put here.
    STATUS.put(1, "در انتظار پرداخت");
    STATUS.put(2, "در حال پردازش");
    STATUS.put(20, "تایید شد");
    STATUS.put(22, "آماده ارسال");
    STATUS.put(3, "ارسال شده");
    STATUS.put(5, "کامل شده");
    STATUS.put(7, "لغو شده");
    STATUS.put(8, "امتناع شده");
    STATUS.put(9, "برگشت لغو شده");
    STATUS.put(10, "ناموفق");
    STATUS.put(11, "بازپرداخت شده");
    STATUS.put(12, "برگشت خورده");
    STATUS.put(13, "وجه برگشت خورده توسط بانک");
    STATUS.put(14, "وجه برگشت خورده توسط بانک");
  }

  /**
   * All data, users, orders and tokens live in shop; Methods keeps no state of its own, so every
   * reply and every change goes through this one Shop.
   */
  private final Shop shop;

  Methods(Shop shop) {
    this.shop = shop;
  }

  /** The reply of a method (a map or a list, written as JSON), or null for an unknown method. */
  Object call(String method, JsonObject b) {
    // The user is resolved from the request's token before dispatch, so every case sees the same
    // u; u is null whenever shop.user finds no user for the token, and most methods then answer
    // status 0 or an empty list.
    User u = shop.user(s(b, "token"));
    switch (method) {
      // ---- users ----
      case "SetToken": return setToken(b);
      case "Login": return login(u, b);
      case "Verification": return verification(u, b);
      // Traced: no token or an empty one gives status 0, a token that names no user gives -4, and
      // a known user gets -1 with the account fields added by account().
      case "RefreshInfo": return u == null ? pv(or(s(b, "token"), "").isEmpty() ? 0 : -4) : account(pv(-1), u);
      case "GetEditUser": return u == null ? pv(0) : pv(-1, "name", u.name, "family", u.family, "email", u.email, "birthDate", u.birthDate);
      case "EditUser": return editUser(u, b);
      case "SetUserName": return setUserName(u);
      case "TrustSipas": return trust(u);
      // Key names such as cod and descriptin are kept exactly as written throughout this class;
      // replies are plain maps matched by key, so renaming a key changes the JSON.
      case "PopUpUpdate": return pv(-1, "cod", shop.seed.version.code, "descriptin", shop.seed.version.text);
      case "popupnews": return news(b);
      // ---- catalogue ----
      case "GetAllParentCategory": return categories(c -> c.parent == 0);
      // The parent id arrives as text in id_cat and goes through n, so a missing or non-numeric id
      // becomes 0 and lists the top-level categories, the same as GetAllParentCategory.
      case "GetAllGetAllChildCategory": { int p = n(s(b, "id_cat")); return categories(c -> c.parent == p); }
      case "SeeCategoryCustomer": return categories(c -> c.home);
      // An empty or missing search text matches no category rather than all of them.
      case "SearchCategory": { String t = s(b, "name"); return categories(c -> t != null && !t.isEmpty() && c.name.contains(t)); }
      case "GetAllFilterProduct": return filterGroups(n(s(b, "id_cat")));
      // The group id comes in id_cat and the category in idShipping, the reverse of how
      // GetAllFilterProduct reads id_cat.
      case "GetSingleFilter": return filterValues(n(s(b, "id_cat")), i(b, "idShipping"));
      case "GetProductByCategory": return byCategory(b);
      case "Getloadbaycategory": return pls(sort(shop.inCategory(n(s(b, "id_cat"))), "A1"));
      case "TahDig": return pls(sort(shop.inCategory(shop.seed.tahdigCategory), "A1"));
      case "GetNewProduct": return pls(sort(new ArrayList<>(shop.seed.products), "A1"));
      // by sorts ascending, so negating the key puts the largest first: most sold here, most
      // visited and most recently edited in the next two cases.
      case "GetAllBestCategory": return pls(by(shop.seed.products, p -> -p.sold));
      case "GetVisitProduct": return pls(by(shop.seed.products, p -> -p.visits));
      case "GetHomeLastEdit": return pls(by(shop.seed.products, p -> -Shop.ms(p.edited)));
      // Only products with a second price are kept, ordered by the gap price1 - price2, largest
      // first; the long cast drops any fraction of the gap before comparing.
      case "GetOffProduct": return pls(by(where(shop.seed.products, p -> p.price2 > 0), p -> -(long) (p.price1 - p.price2)));
      case "GetSpecialProduct": return pls(where(shop.seed.products, p -> p.special));
      case "GetPishForoshProduct": return pls(where(shop.seed.products, p -> p.presale));
      // A product qualifies by its own specialCustomer flag, or by being special when the caller
      // is a user whose statusGroup is 2; guests see only the first kind.
      case "specialcustomer": return pls(where(shop.seed.products, p -> p.specialCustomer || (p.special && u != null && u.statusGroup == 2)));
      case "GetjaigozinProduct": return substitutes(u);
      case "GetProductSearch": return search(s(b, "name"));
      case "GetSingleProduct": return singleProduct(u, n(s(b, "id_cat")));
      case "GetAllImageProduct": return images(n(s(b, "id_cat")));
      case "GetAllAttribute": return attributes(n(s(b, "id_cat")));
      case "GetGifProduct": return gifts(n(s(b, "id_cat")));
      case "ProductBuyCustomer": return boughtWith(n(s(b, "id_cat")));
      case "GetProductOptionBasket2": return options(u, b);
      case "GetTimerSpecial": return timer(shop.seed.specialOfferHours);
      // An unknown product code becomes a zero-hour timer, which timer() answers with -2.
      case "GetTimerSpecialById2": { Product p = shop.product(i(b, "cod")); return timer(p == null ? 0 : p.timerHours); }
      // The method name itself is the key into seed.sliders, so each of the four names reads its
      // own list.
      case "Slider": case "Slider2": case "Slider3": case "Slider4": return slides(method);
      case "GetSingleSlider": return singleSlider(n(s(b, "id_cat")));
      case "GetComment": return comments(n(s(b, "id_cat")));
      // ---- basket and favourites ----
      case "AddBasketProduct": return addBasket(u, b);
      // The basket holds one line per product, so the count is the number of distinct products,
      // sent as text.
      case "GetNumberBasket": return u == null ? pv(0) : pv(-1, "id_cat", String.valueOf(u.basket.size()));
      case "ProductBasket": case "ReportBasket": return u == null ? new ArrayList<>() : basketRows(u);
      // The basket is keyed by product id, so cod here is a product id; -1 when a line was
      // removed, -3 when that product was not in the basket.
      case "DellBasket": return u == null ? pv(0) : pv(u.basket.remove(i(b, "cod")) != null ? -1 : -3);
      case "CheckBasket": return checkBasket(u);
      case "GetBasketProductBasket": return basketState(u, n(s(b, "id_cat")));
      case "GetProductrelatedbasket": return related(u);
      case "SetFavority": return setFavorite(u, n(s(b, "id_cat")));
      case "GetProductFavorites": return u == null ? new ArrayList<>() : pls(products(u.favorites));
      case "DellFavorites": return u == null ? pv(0) : pv(u.favorites.remove(i(b, "cod")) ? -1 : -3);
      case "ProductLastSeen": return lastSeen(u, s(b, "id_cat"));
      // ---- addresses, zones, shipping, payment, coupons ----
      case "GetZone": return zones();
      case "AddAddress": return addAddress(u, b);
      case "GetAllAddress": return addresses(u);
      case "GetInfoBuy": return infoBuy(u, n(s(b, "id_cat")));
      // i(b, "cod") is read again for every address tested, and every address with that id is
      // removed.
      case "DellAddress": return u == null ? pv(0) : pv(u.addresses.removeIf(a -> a.id == i(b, "cod")) ? -1 : -3);
      case "GetAllShipping": return shippings(s(b, "id_cat"));
      case "GetAllPayments": return payments(n(s(b, "id_cat")));
      // The coupon code travels in id_cat here, but in the coupon field for ReportBasketPayment
      // and AddOrder.
      case "CheckCoupon": return checkCoupon(u, s(b, "id_cat"));
      case "GetAllCoupon": return credits(u);
      // Under the wallet key this sends the credit still left from shop.creditLeft, not the
      // User.wallet balance that account() sends under the same key.
      case "GetSumCoupon": return u == null ? pv(0) : pv(-1, "wallet", num(shop.creditLeft(u)));
      case "ChekOffCode": return offCode(u, s(b, "name"));
      case "GetAllGif": return gifts(u);
      // ---- orders ----
      case "ReportBasketPayment": return reportBasketPayment(u, b);
      case "AddOrder": case "AddFaktorOrder": return addOrder(u, b);
      // ordersOf returns the user's orders newest first, and the code in id_cat then picks which
      // statuses are listed (see matches).
      case "GetAllorder": case "GetAllFaktor": return u == null ? new ArrayList<>() : orderRows(ordersOf(Collections.singleton(u.id)), s(b, "id_cat"));
      case "GetAllorderCustomer": return customerOrders(u, s(b, "id_cat"));
      case "GetSingleFaktor": return singleFaktor(u, n(s(b, "id_cat")));
      case "GetAllStatusOrder": return statusRows(u, n(s(b, "id_cat")));
      case "ReportFaktorPay": return payRows(u, n(s(b, "id_cat")));
      case "ReportOrder": return orderLines(u, n(s(b, "id_cat")));
      case "OrderProduct": return orderProducts(u, i(b, "cod"), s(b, "id_cat"));
      case "PayFaktorByWallet": return payByWallet(u);
      case "ReportSepan": return points(u);
      // ---- marketing ----
      case "GetCustomergroup": return entries(shop.seed.customerGroups);
      case "AddCustomer": return addCustomer(u, b);
      case "GetAllCustomer": return customers(u);
      case "invite": return invite(u, s(b, "name"));
      case "ListInvite": return invites(u);
      case "DellInvite": return u == null ? pv(0) : pv(shop.invites.removeIf(v -> v.inviter == u.id && v.id == i(b, "cod")) ? -1 : -3);
      // ---- comments, tickets, messages ----
      case "SendComment": return s(b, "name") != null ? sendTicket(u, b) : sendComment(u, b);
      case "GetAllTicket": return tickets(u);
      case "DellTicket": return u == null ? pv(0) : pv(u.tickets.removeIf(t -> t.id == i(b, "cod")) ? -1 : -3);
      case "GetAllMessage": return messages(u);
      // ---- pages ----
      case "GetAllBlog": return blog();
      case "GetSingleBlog": return singleBlog(n(s(b, "id_cat")));
      case "GetAllUs": return entries(shop.seed.about);
      case "GetAllHelp": return entries(shop.seed.help);
      case "GetAllRoles": return entries(shop.seed.rules);
      case "GetAllSocial": return entries(shop.seed.social);
      default: return null;
    }
  }

  // ================================================================ users

  private Object setToken(JsonObject b) {
    // The device's current token arrives in the email field; when it names no user a fresh user is
    // made, so a first call or a lost token always yields a usable token.
    User u = shop.user(s(b, "email"));
    if (u == null) u = shop.newUser(null);
    String push = s(b, "tokenNotfication");
    // An empty or absent push id leaves the stored one as it was.
    if (push != null && !push.isEmpty()) u.pushId = push;
    return pv(-1, "token", tokenOf(u, s(b, "email")));
  }

  /** The token the app holds for u: the one it sent when that one still names u. */
  private String tokenOf(User u, String sent) {
    // After Verification merges a guest into an account, shop.tokens maps the guest's token to the
    // account, so the sent token is kept; for a new user, sent is null and the user's own token is
    // returned.
    return sent != null && shop.user(sent) == u ? sent : u.token;
  }

  private Object login(User u, JsonObject b) {
    if (u == null) return pv(0);
    String mobile = s(b, "mobile");
    // Only 11 digits starting with 09 pass: 09123456789 is accepted, 9123456789 or 0912345678 get
    // -3.
    if (mobile == null || !mobile.matches("09[0-9]{9}")) return pv(-3);
    u.pendingMobile = mobile;
    // Each Login replaces the pending code and mobile, so only the most recent code sent can pass
    // Verification.
    u.code = String.valueOf(shop.code());
    sms(mobile, "کد فعال سازی شما: " + u.code);
    return pv(-1);
  }

  private void sms(String mobile, String text) {
    String line = mobile + ": " + text;
    // Nothing is delivered: the text is kept in shop.sms and printed, so codes and passwords can
    // be read from there.
    shop.sms.add(line);
    System.out.println("[shop-server sms] " + line);
  }

  private Object verification(User u, JsonObject b) {
    if (u == null) return pv(0);
    // The sent cod is parsed as a number and printed back, so 1234.0 still matches a code of 1234;
    // without a preceding Login the stored code is null and the answer is -3.
    if (u.code == null || !u.code.equals(String.valueOf(i(b, "cod")))) return pv(-3);
    String mobile = u.pendingMobile;
    // Code and pending mobile are cleared before anything else, so one code can verify only once.
    u.code = null;
    u.pendingMobile = null;
    User account = shop.byMobile(mobile);
    // No account has this mobile yet, so the calling user becomes that account, and every open
    // invite for the mobile is closed with the inviter credited inviteBonus.
    if (account == null) {
      account = u;
      u.mobile = mobile;
      u.verified = true;
      for (Invite v : shop.invites) {
        if (v.mobile.equals(mobile) && !v.joined) {
          v.joined = true;
          for (User inviter : shop.users) {
            if (inviter.id == v.inviter) {
              shop.addGift(inviter, "دعوت " + mobile, shop.seed.inviteBonus);
              shop.message(inviter, "دعوت موفق", mobile + " عضو فروشگاه شد و اعتبار هدیه شما افزایش یافت.");
            }
          }
        }
      }
    } else if (account != u) {
      // The guest's basket, list and history go with the device into the account.
      for (Line l : u.basket.values()) account.basket.putIfAbsent(l.product, l);
      account.favorites.addAll(u.favorites);
      // seen() moves each id to the front in turn, so a guest list [5, 7] puts 7 ahead of 5 in the
      // account's list.
      for (int p : u.lastSeen) seen(account, p);
      u.basket.clear();
      shop.tokens.put(s(b, "token"), account);
    }
    // cod is 1 when the account has no name yet and 0 otherwise; the token is the account's own.
    Map<String, Object> r = pv(-1, "cod", account.name.isEmpty() ? 1 : 0, "token", account.token);
    return account(r, account);
  }

  /**
   * Adds the account fields into r and returns that same map, so the caller's status and keys stay
   * first.
   */
  private Map<String, Object> account(Map<String, Object> r, User u) {
    r.put("status_group", u.statusGroup);
    r.put("wallet", num(u.wallet));
    r.put("GetWalletExpier", num(shop.creditLeft(u)));
    r.put("giftCredits", num(shop.giftLeft(u)));
    r.put("sepan", u.sepan);
    r.put("name", u.name);
    r.put("family", u.family);
    return r;
  }

  private Object editUser(User u, JsonObject b) {
    if (u == null) return pv(0);
    String name = s(b, "name"), family = s(b, "family");
    // Both name and family must be non-blank; email and birthDate are overwritten with an empty
    // string when the request leaves them out.
    if (name == null || name.trim().isEmpty() || family == null || family.trim().isEmpty()) return pv(-3);
    u.name = name.trim();
    u.family = family.trim();
    u.email = or(s(b, "email"), "");
    u.birthDate = or(s(b, "birthDate"), "");
    return pv(-1);
  }

  private Object setUserName(User u) {
    if (u == null) return pv(0);
    // Only a user who has passed Verification has a mobile to send the login to, so others get -3.
    if (!u.verified) return pv(-3);
    // The password is two codes from shop.code() written one after the other.
    u.webPassword = String.valueOf(shop.code()) + shop.code();
    sms(u.mobile, "نام کاربری: " + u.mobile + " رمز عبور: " + u.webPassword);
    return pv(-1);
  }

  private Object trust(User u) {
    if (u == null) return pv(0);
    int count = 0;
    float total = 0;
    for (Order o : ordersOf(Collections.singleton(u.id))) {
      // Only orders with status 5 count toward the order count and total.
      if (o.status == 5) {
        count++;
        total += o.payable;
      }
    }
    // Worked example: two such orders paying 300,000 and 200,000 with trustPercent 10 fill
    // {orders} with 2, {total} with 500,000 and {credit} with 50,000.
    String text = shop.seed.trustText.replace("{orders}", String.valueOf(count))
        .replace("{total}", money(total)).replace("{credit}", money(total * shop.seed.trustPercent / 100));
    return pv(-1, "name", text);
  }

  private Object news(JsonObject b) {
    String key = or(s(b, "token"), "");
    // Shown news is remembered per token, and all callers without a token share the empty-string
    // key and so one shown set.
    Set<Integer> shown = shop.newsShown.computeIfAbsent(key, k -> new LinkedHashSet<>());
    // Scanning from the end returns the last active item in the list that this token has not had;
    // add is true only the first time, so each item is sent once per token, and -2 means none
    // remain.
    for (int i = shop.seed.news.size() - 1; i >= 0; i--) {
      Shop.News n = shop.seed.news.get(i);
      if (n.active && shown.add(n.id)) return pv(-1, "name", n.title, "descriptin", n.text);
    }
    return pv(-2);
  }

  // ================================================================ catalogue

  private interface Test<T> { boolean ok(T t); }
  /**
   * Keys are longs so that a descending order is obtained by negating the value, as the callers of
   * by do.
   */
  private interface Key<T> { long of(T t); }

  private List<Object> categories(Test<Category> test) {
    List<Object> out = new ArrayList<>();
    for (Category c : shop.seed.categories) {
      // The same image is sent under both image and photo.
      if (test.ok(c)) out.add(obj("id", c.id, "name", c.name, "image", c.image, "photo", c.image, "description", c.description));
    }
    return out;
  }

  private static <T> List<T> where(List<T> in, Test<T> test) {
    List<T> out = new ArrayList<>();
    for (T t : in) if (test.ok(t)) out.add(t);
    return out;
  }

  /**
   * Returns a sorted copy; List.sort is stable, so items with equal keys keep their input order,
   * which tickets() relies on.
   */
  private static <T> List<T> by(List<T> in, Key<T> key) {
    List<T> out = new ArrayList<>(in);
    out.sort(Comparator.comparingLong(key::of));
    return out;
  }

  /** Sorts by a sort code: A1 newest, A2 oldest, A3 name, A4 most visited, A5 cheapest, A6 dearest. */
  private static List<Product> sort(List<Product> in, String code) {
    // A missing or unknown code falls to the default, newest added first, the same as A1.
    switch (or(code, "A1")) {
      case "A2": return by(in, p -> Shop.ms(p.added));
      // Names compare in plain String order, by character code, with no locale rules.
      case "A3": { List<Product> out = new ArrayList<>(in); out.sort(Comparator.comparing(p -> p.name)); return out; }
      case "A4": return by(in, p -> -p.visits);
      // Prices are cast to long, so fractions are dropped before comparing.
      case "A5": return by(in, p -> (long) p.price());
      case "A6": return by(in, p -> -(long) p.price());
      default: return by(in, p -> -Shop.ms(p.added));
    }
  }

  /**
   * Ids with no product are skipped; the rest keep the iteration order of ids.
   */
  private List<Product> products(Iterable<Integer> ids) {
    List<Product> out = new ArrayList<>();
    for (int id : ids) {
      Product p = shop.product(id);
      if (p != null) out.add(p);
    }
    return out;
  }

  /** A product row (ProductModel). */
  private Map<String, Object> pl(Product p) {
    // The best-seller ranking is rebuilt for every row, so a list of n rows sorts the whole
    // catalogue n times.
    List<Product> best = by(shop.seed.products, x -> -x.sold);
    // The three best sellers get priority 1, other products with a second price 2, and the rest 0.
    int priority = best.indexOf(p) < 3 ? 1 : p.price2 > 0 ? 2 : 0;
    // sum and start are 0 here; basketRows, orderLines and byCategory overwrite them with their
    // own values.
    return obj("id", p.id, "name", p.name, "model", p.model, "description", p.description,
        "photo", p.images.isEmpty() ? "" : p.images.get(0), "price1", num(p.price1), "price2", num(p.price2),
        "tedad", p.stock, "priority", priority, "sum", 0, "start", 0);
  }

  private List<Object> pls(List<Product> in) {
    List<Object> out = new ArrayList<>();
    for (Product p : in) out.add(pl(p));
    return out;
  }

  /**
   * A group is listed only when at least one product in the category has values for it; break
   * stops at that first product, and the order follows seed.filters.
   */
  private Object filterGroups(int category) {
    List<Object> out = new ArrayList<>();
    List<Product> ps = shop.inCategory(category);
    for (Filter f : shop.seed.filters) {
      for (Product p : ps) {
        if (p.filters.containsKey(String.valueOf(f.id))) {
          out.add(obj("id", f.id, "title", f.title, "description", String.valueOf(f.id)));
          break;
        }
      }
    }
    return out;
  }

  /**
   * Value ids present in the category are collected first, then listed in the filter's own order,
   * so values no product uses are left out.
   */
  private Object filterValues(int group, int category) {
    List<Object> out = new ArrayList<>();
    Set<Integer> present = new LinkedHashSet<>();
    for (Product p : shop.inCategory(category)) {
      List<Integer> v = p.filters.get(String.valueOf(group));
      if (v != null) present.addAll(v);
    }
    for (Filter f : shop.seed.filters) {
      if (f.id != group) continue;
      for (Value v : f.values) {
        if (present.contains(v.id)) out.add(obj("id", v.id, "title", v.title, "description", String.valueOf(group)));
      }
    }
    return out;
  }

  private Object byCategory(JsonObject b) {
    List<Product> ps = shop.inCategory(i(b, "cod"));
    String filter = s(b, "name");
    // The filter is a JSON array of objects whose value2 is a group id and value a value id; a
    // name not starting with [ means no filtering.
    if (filter != null && filter.startsWith("[")) {
      Map<String, Set<Integer>> wanted = new HashMap<>();
      for (JsonElement e : new Gson().fromJson(filter, JsonArray.class)) {
        JsonObject o = e.getAsJsonObject();
        wanted.computeIfAbsent(o.get("value2").getAsString(), k -> new LinkedHashSet<>()).add(o.get("value").getAsInt());
      }
      // Values of one group are alternatives and every group must match:
      // [{value:3,value2:"1"},{value:4,value2:"1"},{value:9,value2:"2"}] keeps products having 3
      // or 4 in group 1 and also 9 in group 2.
      ps = where(ps, p -> {
        for (Map.Entry<String, Set<Integer>> w : wanted.entrySet()) {
          List<Integer> has = p.filters.get(w.getKey());
          if (has == null || Collections.disjoint(has, w.getValue())) return false;
        }
        return true;
      });
    }
    ps = sort(ps, s(b, "id_cat"));
    // Paging: with pageSize 10, 25 products and start 20, rows 20 to 24 are sent, each with start
    // 25, the offset of the next page; a start at or past the end gives an empty list.
    int start = Math.max(0, i(b, "start"));
    int end = Math.min(ps.size(), start + shop.seed.pageSize);
    List<Object> out = new ArrayList<>();
    for (int k = start; k < end; k++) {
      Map<String, Object> row = pl(ps.get(k));
      row.put("start", end);
      out.add(row);
    }
    return out;
  }

  private Object substitutes(User u) {
    Set<Integer> from = new LinkedHashSet<>();
    if (u != null) {
      from.addAll(u.lastSeen);
      from.addAll(u.basket.keySet());
    }
    // Without a user or any history, every product's substitutes are offered.
    if (from.isEmpty()) for (Product p : shop.seed.products) from.add(p.id);
    Set<Integer> out = new LinkedHashSet<>();
    // Substitute ids are merged in the order first met, so a product named by several sources
    // appears once.
    for (Product p : products(from)) out.addAll(p.substitutes);
    return pls(products(out));
  }

  private Object search(String text) {
    if (text == null || text.trim().isEmpty()) return new ArrayList<>();
    // Name, model and description are joined with spaces and searched case-insensitively as one
    // text, so a query can span the end of the name and the start of the model.
    String t = text.trim().toLowerCase();
    return pls(where(shop.seed.products, p -> (p.name + " " + p.model + " " + p.description).toLowerCase().contains(t)));
  }

  private void seen(User u, int product) {
    // The cast makes this List.remove(Object), removing the id itself rather than the entry at
    // that index; the id then goes to the front, so the list stays most recent first with no
    // duplicates.
    u.lastSeen.remove((Integer) product);
    u.lastSeen.add(0, product);
  }

  private Object singleProduct(User u, int id) {
    Product p = shop.product(id);
    if (p == null) return pv(-3);
    // Every call counts as a visit and, for a user, as last seen, so reading a product changes its
    // A4 and GetVisitProduct ranking.
    p.visits++;
    if (u != null) seen(u, id);
    int likes = 0;
    for (User x : shop.users) if (x.favorites.contains(id)) likes++;
    int count = 0;
    float rating = 0;
    for (Comment c : shop.seed.comments) {
      if (c.product == id && c.approved) {
        count++;
        rating += c.rating;
      }
    }
    // The first listed category is the one shown; a product without categories looks up id 0.
    Category c = shop.category(p.categories.isEmpty() ? 0 : p.categories.get(0));
    Map<String, Object> r = pv(-1);
    // The product row is reused, minus its list-only sum, start and tedad, which are replaced by
    // price, stock and the counts below.
    r.putAll(pl(p));
    r.remove("sum");
    r.remove("start");
    r.remove("tedad");
    r.put("price", num(p.price()));
    r.put("stock", p.stock);
    r.put("category", c == null ? 0 : c.id);
    r.put("categoryName", c == null ? "" : c.name);
    r.put("visits", p.visits);
    r.put("favorite", u != null && u.favorites.contains(id));
    r.put("likes", likes);
    r.put("comments", count);
    // The average of approved ratings: 4 and 5 give 4.5, sent as a fraction; 4 and 4 give 4, sent
    // as a whole number.
    r.put("rating", count == 0 ? 0 : num(rating / count));
    return r;
  }

  private Object images(int id) {
    List<Object> out = new ArrayList<>();
    Product p = shop.product(id);
    if (p == null) return out;
    // Image ids are 1-based positions in the product's list, not stored ids.
    for (int k = 0; k < p.images.size(); k++) out.add(obj("id", k + 1, "name", p.name, "image", p.images.get(k)));
    return out;
  }

  private Object attributes(int id) {
    List<Object> out = new ArrayList<>();
    Product p = shop.product(id);
    if (p == null) return out;
    for (int k = 0; k < p.attributes.size(); k++) {
      Shop.Attribute a = p.attributes.get(k);
      out.add(obj("id", k + 1, "name", a.name, "description", a.value, "image", a.image));
    }
    return out;
  }

  private Object gifts(int id) {
    Product p = shop.product(id);
    return p == null ? new ArrayList<>() : pls(products(p.gifts));
  }

  private Object boughtWith(int id) {
    Map<Integer, Integer> count = new HashMap<>();
    for (Order o : shop.orders) {
      boolean has = false;
      for (Line l : o.lines) has |= l.product == id;
      if (!has) continue;
      // For each order containing the product, the quantities of its other lines are summed per
      // product.
      for (Line l : o.lines) if (l.product != id) count.merge(l.product, l.qty, Integer::sum);
    }
    List<Product> out;
    // When no order pairs the product with another, the other products of its first category are
    // offered instead.
    if (count.isEmpty()) {
      Product p = shop.product(id);
      out = p == null || p.categories.isEmpty() ? new ArrayList<>()
          : where(shop.inCategory(p.categories.get(0)), x -> x.id != id);
    } else {
      // Most bought together first, by the summed quantity.
      out = by(products(count.keySet()), x -> -count.get(x.id));
    }
    return pls(out);
  }

  private Object options(User u, JsonObject b) {
    Product p = shop.product(n(s(b, "id_cat")));
    if (p == null) return pv(-3);
    // the product page's AddBasketProduct carries no choice: it takes the one the sheet showed
    if (u != null) u.choices.put(p.id, new int[] {i(b, "idProductBasketoptionpay"), i(b, "idgarabtyBasketoptionpay")});
    // The option, guarantee and colour ids chosen are gathered; an option is marked selected when
    // its id is among them.
    Set<Integer> chosen = new LinkedHashSet<>();
    chosen.add(i(b, "idProductBasketoptionpay"));
    chosen.add(i(b, "idgarabtyBasketoptionpay"));
    chosen.add(i(b, "color"));
    float total = p.price();
    List<Object> opts = new ArrayList<>();
    for (Option o : p.options) {
      boolean sel = chosen.contains(o.id);
      // Worked example: price 100,000 with a selected guarantee of 20,000 gives a total of
      // 120,000.
      if (sel) total += o.price;
      opts.add(obj("id", o.id, "type", o.type, "title", o.title, "price", num(o.price), "required", o.required, "selected", sel));
    }
    return pv(-1, "price", num(p.price()), "stock", p.stock, "total", num(total), "options", opts);
  }

  private Object timer(int hours) {
    // The countdown runs from shop.started, not from the product; the long literal keeps hours *
    // 3,600,000 from overflowing int, and the result is in seconds: 24 hours, one hour after
    // start, leaves 82,800.
    long left = (shop.started + hours * 3_600_000L - System.currentTimeMillis()) / 1000;
    return hours <= 0 || left <= 0 ? pv(-2) : pv(-1, "cod", (int) left);
  }

  private Object slides(String slider) {
    List<Object> out = new ArrayList<>();
    for (Slide s : shop.seed.sliders.getOrDefault(slider, new ArrayList<>())) {
      out.add(obj("id", s.id, "name", s.title, "photo", s.image, "description", s.text));
    }
    return out;
  }

  private Object singleSlider(int id) {
    for (List<Slide> list : shop.seed.sliders.values()) {
      for (Slide s : list) {
        // The first slide with this id is returned; name carries the slide's link and address its
        // image.
        if (s.id == id) return pv(-1, "descriptin", s.text, "name", s.link, "address", s.image);
      }
    }
    return pv(-3);
  }

  private Object comments(int product) {
    // Only approved comments are shown, newest first; sendComment stores new ones unapproved.
    List<Comment> list = where(shop.seed.comments, c -> c.product == product && c.approved);
    List<Object> out = new ArrayList<>();
    for (Comment c : by(list, c -> -Shop.ms(c.date))) {
      out.add(obj("firstname", c.firstname, "lastname", c.lastname, "author", c.author, "text", c.text,
          "rating", num(c.rating), "date_added", c.date));
    }
    return out;
  }

  // ================================================================ basket

  private Object addBasket(User u, JsonObject b) {
    Product p = shop.product(n(s(b, "id_cat")));
    // A missing user or product gives 0, as does an option id that is unknown or of the wrong type
    // in the check below; that check runs before the quantity one, so a bad option with quantity 0
    // still gives 0.
    if (u == null || p == null) return pv(0);
    Line l = new Line();
    l.product = p.id;
    l.qty = i(b, "tedad");
    // Only the product page's add carries no address and takes the choice last shown in its sheet.
    int[] shown = s(b, "address") == null ? u.choices.getOrDefault(p.id, new int[2]) : new int[2];
    l.option = i(b, "idProductBasketoptionpay") != 0 ? i(b, "idProductBasketoptionpay") : shown[0];
    l.guarantee = i(b, "idgarabtyBasketoptionpay") != 0 ? i(b, "idgarabtyBasketoptionpay") : shown[1];
    l.color = i(b, "color");
    // The address field carries the options JSON here and is stored as it comes.
    l.optionsJson = s(b, "address");
    String[] types = {"option", "guarantee", "color"};
    int[] ids = {l.option, l.guarantee, l.color};
    for (int k = 0; k < 3; k++) {
      Option o = shop.option(p, ids[k]);
      if (ids[k] != 0 && (o == null || !o.type.equals(types[k]))) return pv(0);
    }
    // Statuses, in the order tested: -5 quantity below 1 or a required option missing, -6 a
    // sell-by-option product with no option, -4 out of stock or more than stock, -2 the same line
    // already there, then -1 added or -3 replaced.
    if (l.qty < 1) return pv(-5);
    for (Option o : p.options) {
      int k = java.util.Arrays.asList(types).indexOf(o.type);
      // Only option, guarantee and colour types are checked; a required option of type option on a
      // sell-by-option product is left to the -6 test below.
      if (o.required && k >= 0 && ids[k] == 0 && !(p.sellByOption && o.type.equals("option"))) return pv(-5);
    }
    if (p.sellByOption && l.option == 0) return pv(-6);
    if (p.stock <= 0 || l.qty > p.stock) return pv(-4);
    Line old = u.basket.get(p.id);
    // The comparison ignores optionsJson, so the same quantity and ids count as unchanged even if
    // that text differs.
    if (old != null && old.qty == l.qty && old.option == l.option && old.guarantee == l.guarantee && old.color == l.color) {
      return pv(-2);
    }
    // Adding a product already in the basket replaces its line rather than adding to it: a line of
    // 2 followed by an add of 3 leaves 3, status -3.
    u.basket.put(p.id, l);
    return pv(old == null ? -1 : -3);
  }

  private List<Object> basketRows(User u) {
    List<Object> out = new ArrayList<>();
    for (Line l : u.basket.values()) {
      Product p = shop.product(l.product);
      Map<String, Object> row = pl(p);
      row.put("tedad", l.qty);
      // The line total is the unit price from shop.unit, which includes the chosen options, times
      // the quantity.
      row.put("sum", num(shop.unit(l) * l.qty));
      row.put("description", shop.optionText(l));
      out.add(row);
    }
    return out;
  }

  private String unavailable(User u) {
    StringBuilder s = new StringBuilder();
    for (Line l : u.basket.values()) {
      Product p = shop.product(l.product);
      // Names of lines whose quantity exceeds current stock, joined by the separator; an empty
      // result means every line can be filled.
      if (p.stock < l.qty) s.append(s.length() == 0 ? "" : "، ").append(p.name);
    }
    return s.toString();
  }

  private Object checkBasket(User u) {
    if (u == null) return pv(0);
    if (u.basket.isEmpty()) return pv(-5);
    String names = unavailable(u);
    return names.isEmpty() ? pv(-1) : pv(-3, "descriptin", names);
  }

  private Object basketState(User u, int product) {
    if (u == null) return pv(0);
    Line l = u.basket.get(product);
    // tedad is 0 when this product is not in the basket.
    return pv(-1, "tedad", l == null ? 0 : l.qty, "id_cat", String.valueOf(u.basket.size()));
  }

  private Object related(User u) {
    if (u == null || u.basket.isEmpty()) return new ArrayList<>();
    Set<Integer> cats = new LinkedHashSet<>();
    for (Product p : products(u.basket.keySet())) cats.addAll(p.categories);
    // Products that share at least one category with any basket product, leaving out those already
    // in the basket.
    return pls(where(shop.seed.products, p -> !u.basket.containsKey(p.id) && !Collections.disjoint(p.categories, cats)));
  }

  private Object setFavorite(User u, int id) {
    if (u == null) return pv(0);
    if (shop.product(id) == null) return pv(-3);
    // add returns false for a product already listed, giving -2 instead of -1; likes is counted
    // afterwards and so includes this user.
    boolean added = u.favorites.add(id);
    int likes = 0;
    for (User x : shop.users) if (x.favorites.contains(id)) likes++;
    return pv(added ? -1 : -2, "likes", likes);
  }

  private Object lastSeen(User u, String code) {
    if (u == null) return new ArrayList<>();
    List<Product> ps = products(u.lastSeen);
    // A1 or no code keeps the recency order, most recent first, instead of sorting by the date
    // added.
    return pls("A1".equals(or(code, "A1")) ? ps : sort(ps, code));
  }

  // ================================================================ addresses, shipping, coupons

  private Object zones() {
    List<Object> out = new ArrayList<>();
    for (Zone z : shop.seed.zones) out.add(obj("id", z.id, "title", z.title, "description", z.code));
    return out;
  }

  private Object addAddress(User u, JsonObject b) {
    if (u == null) return pv(0);
    String city = s(b, "city"), address = s(b, "address"), code = s(b, "id_cat");
    // The zone code comes in id_cat and must name a known zone; city and address must be
    // non-blank.
    if (city == null || city.trim().isEmpty() || address == null || address.trim().isEmpty() || shop.zone(code) == null) {
      return pv(-3);
    }
    int id = i(b, "idAddress");
    Address a = null;
    // A non-zero idAddress edits that address of this user, -5 when it has none; 0 adds a new one
    // with a fresh shop id.
    if (id != 0) {
      for (Address x : u.addresses) if (x.id == id) a = x;
      if (a == null) return pv(-5);
    } else {
      a = new Address();
      a.id = shop.id();
      u.addresses.add(a);
    }
    // state falls back to the zone's title and post_code to an empty string when absent.
    a.state = or(s(b, "state"), shop.zone(code).title);
    a.city = city;
    a.postCode = or(s(b, "post_code"), "");
    a.address = address;
    a.zone = code;
    return pv(-1, "id_cat", String.valueOf(a.id));
  }

  private Object addresses(User u) {
    List<Object> out = new ArrayList<>();
    if (u == null) return out;
    for (Address a : u.addresses) {
      // telephone, name and family are the user's own, the same on every address.
      out.add(obj("id", a.id, "city", a.city, "state", a.state, "stateCode", a.zone, "codPosti", a.postCode,
          "address", a.address, "telephone", or(u.mobile, ""), "name", u.name, "family", u.family));
    }
    return out;
  }

  private Object infoBuy(User u, int id) {
    if (u != null) {
      for (Address a : u.addresses) {
        if (a.id == id) return pv(-1, "postcode", a.postCode, "address_1", a.address, "city", a.city, "code", a.zone);
      }
    }
    return pv(-3);
  }

  private boolean serves(Shipping s, String zone) {
    // A shipping method with no zones serves every zone.
    return s.zones.isEmpty() || s.zones.contains(zone);
  }

  private Object shippings(String zone) {
    List<Object> out = new ArrayList<>();
    for (Shipping s : shop.seed.shipping) {
      if (serves(s, zone)) {
        out.add(obj("id", s.id, "title", s.title, "description", s.description + " - " + money(s.price) + " تومان", "price", num(s.price)));
      }
    }
    return out;
  }

  private Object payments(int shipping) {
    List<Object> out = new ArrayList<>();
    // Only the payment ids the shipping method lists are offered, in its order; unknown ids are
    // skipped and an unknown method gives an empty list.
    Shipping s = shop.shipping(shipping);
    if (s == null) return out;
    for (int id : s.payments) {
      Payment p = shop.payment(id);
      if (p != null) out.add(obj("id", p.id, "title", p.title, "description", p.description));
    }
    return out;
  }

  private Coupon coupon(String code) {
    // The first coupon whose code matches, ignoring case and surrounding spaces.
    for (Coupon c : shop.seed.coupons) if (c.code.equalsIgnoreCase(or(code, "").trim())) return c;
    return null;
  }

  private float itemsTotal(User u) {
    float f = 0;
    for (Line l : u.basket.values()) f += shop.unit(l) * l.qty;
    return f;
  }

  /** Status of a coupon for the user's basket: -1 usable, else the CheckCoupon code. */
  private int couponStatus(User u, Coupon c) {
    // Checks run in this order, so a coupon both expired and below the minimum reports -4; u must
    // not be null, and the callers check it first.
    if (c == null) return -3;
    if (!c.active) return -2;
    if (Shop.ms(shop.fromStart(c.days)) <= System.currentTimeMillis()) return -4;
    if (itemsTotal(u) < c.minTotal) return -5;
    if (u.usedCoupons.contains(c.code)) return -6;
    if (c.noDiscounted) {
      // With noDiscounted, any basket product carrying a second price blocks the coupon with -7.
      for (Line l : u.basket.values()) if (shop.product(l.product).price2 > 0) return -7;
    }
    return -1;
  }

  private float discount(Coupon c, float items) {
    // Fixed amount plus a percentage of the items, capped by max when max is set and never above
    // the items: amount 10,000 and 10 percent of 200,000 gives 30,000, or 25,000 with max 25,000.
    float d = c.amount + items * c.percent / 100;
    if (c.max > 0) d = Math.min(d, c.max);
    return Math.min(d, items);
  }

  private Object checkCoupon(User u, String code) {
    if (u == null) return pv(0);
    Coupon c = coupon(code);
    int status = couponStatus(u, c);
    String[] text = {
      "کد تخفیف منقضی شده است", "مبلغ سبد کمتر از حداقل خرید این کد است", "این کد را قبلا استفاده کرده اید"};
    if (status == -1) {
      float d = discount(c, itemsTotal(u));
      // The discount travels under GetWalletExpier and free shipping as 1 or 0 under idShipping.
      return pv(-1, "GetWalletExpier", num(d), "idShipping", c.freeShipping ? 1 : 0,
          "descriptin", "کد تخفیف اعمال شد");
    }
    // -4, -5 and -6 map to text entries 0, 1 and 2; other failures, -2, -3 and -7, carry no text.
    return status <= -4 && status >= -6 ? pv(status, "descriptin", text[-status - 4]) : pv(status);
  }

  private Object credits(User u) {
    List<Object> out = new ArrayList<>();
    if (u == null) return out;
    for (Credit c : u.credits) {
      // price is the amount granted, price2 what is left, date when given and description when it
      // expires.
      out.add(obj("id", c.id, "title", c.title, "price", num(c.amount), "price2", num(c.left), "date", c.given, "description", c.expires));
    }
    return out;
  }

  private Object gifts(User u) {
    List<Object> out = new ArrayList<>();
    if (u == null) return out;
    for (Gift g : u.gifts) {
      // title is the granted amount as a whole number; price is what has been spent and price2
      // what remains.
      out.add(obj("id", g.id, "title", String.valueOf((long) g.amount), "price", num(g.amount - g.left),
          "price2", num(g.left), "date", g.given, "description", g.source));
    }
    return out;
  }

  private Object offCode(User u, String code) {
    if (u == null) return pv(0);
    OffCode c = null;
    for (OffCode x : shop.seed.offCodes) if (x.code.equalsIgnoreCase(or(code, "").trim())) c = x;
    if (c == null) return pv(-3, "descriptin", "کد وارد شده معتبر نیست");
    // Tests in order: unknown -3, already used -5, expired -6; the code is marked used before
    // crediting, so it pays out once per user.
    if (u.usedOffCodes.contains(c.code)) return pv(-5, "descriptin", "این کد را قبلا استفاده کرده اید");
    if (Shop.ms(shop.fromStart(c.days)) <= System.currentTimeMillis()) return pv(-6, "descriptin", "این کد منقضی شده است");
    u.usedOffCodes.add(c.code);
    // Kind gift adds gift credit; every other kind adds credit that expires after the code's days.
    if ("gift".equals(c.kind)) shop.addGift(u, "کد " + c.code, c.amount);
    else shop.addCredit(u, "کد " + c.code, c.amount, c.days);
    return pv(-1, "giftCredits", num(shop.giftLeft(u)), "GetWalletExpier", num(shop.creditLeft(u)),
        "descriptin", money(c.amount) + " تومان اعتبار افزوده شد");
  }

  // ================================================================ orders

  /** Prices the user's basket with a shipping method, coupon and the use of gift credit and credits. */
  private List<Row> price(User u, Shipping s, Coupon c, boolean gift, boolean credit) {
    List<Row> rows = new ArrayList<>();
    float items = 0;
    for (Line l : u.basket.values()) {
      // Rows come out as items, shipping, coupon, gift credit, wallet credit and finally the
      // total; discount rows carry negative prices.
      Row r = row(l.product, shop.product(l.product).name + " (" + l.qty + " عدد)", "item", shop.unit(l) * l.qty);
      r.price2 = shop.unit(l);
      r.qty = l.qty;
      rows.add(r);
      items += r.price;
    }
    float payable = items;
    if (s != null) {
      // A coupon with free shipping keeps the shipping row but prices it at 0.
      float ship = c != null && c.freeShipping ? 0 : s.price;
      rows.add(row(0, s.title, "shipping", ship));
      payable += ship;
    }
    if (c != null) {
      // The coupon applies to the items only, never to shipping.
      float d = discount(c, items);
      rows.add(row(0, c.code, "coupon", -d));
      payable -= d;
    }
    if (gift) {
      // Gift credit is spent before other credit and each is capped by what is still payable, so
      // the total stays at 0 or above: items 200,000, shipping 20,000, coupon 30,000, gift 50,000
      // and ample credit end at 0 after wallet 140,000.
      float g = Math.min(shop.giftLeft(u), payable);
      rows.add(row(0, "اعتبار هدیه", "gift", -g));
      payable -= g;
    }
    if (credit) {
      float w = Math.min(shop.creditLeft(u), payable);
      rows.add(row(0, "اعتبار", "wallet", -w));
      payable -= w;
    }
    rows.add(row(0, "مبلغ قابل پرداخت", "total", payable));
    return rows;
  }

  private static Row row(int id, String title, String kind, float price) {
    Row r = new Row();
    r.id = id; r.title = title; r.kind = kind; r.price = price;
    return r;
  }

  /**
   * Sums the prices of one kind; discounts are negative, so callers negate the result to get a
   * positive amount.
   */
  private static float amount(List<Row> rows, String kind) {
    float f = 0;
    for (Row r : rows) if (r.kind.equals(kind)) f += r.price;
    return f;
  }

  private List<Object> rows(List<Row> rows) {
    List<Object> out = new ArrayList<>();
    for (Row r : rows) {
      out.add(obj("id", r.id, "title", r.title, "price", num(r.price), "price2", num(r.price2),
          "description", r.kind.equals("item") ? String.valueOf(r.qty) : r.kind));
    }
    return out;
  }

  /** The request's coupon when the user can use it; the summary and the order drop any other. */
  private Coupon usableCoupon(User u, JsonObject b) {
    String code = s(b, "coupon");
    // A code that fails any couponStatus test is dropped silently here, so the summary and the
    // order are priced without it rather than refused.
    return code == null || code.isEmpty() || couponStatus(u, coupon(code)) != -1 ? null : coupon(code);
  }

  private Object reportBasketPayment(User u, JsonObject b) {
    if (u == null) return new ArrayList<>();
    // Shipping comes from id_cat, and gif and help set to 1 switch on gift credit and other
    // credit; an unknown shipping id gives no shipping row.
    return rows(price(u, shop.shipping(n(s(b, "id_cat"))), usableCoupon(u, b), i(b, "gif") == 1, i(b, "help") == 1));
  }

  private Object addOrder(User u, JsonObject b) {
    // All checks come before any change: 0 no user, -3 empty basket, -4 short stock with the
    // names, -5 no address, -6 shipping not serving the zone or not offering the payment, -8
    // wallet too low for payment 3.
    if (u == null) return pv(0);
    if (u.basket.isEmpty()) return pv(-3);
    String names = unavailable(u);
    if (!names.isEmpty()) return pv(-4, "descriptin", names);
    Address a = null;
    // A saved address chosen by idAddress wins over the city, address and zone fields of the
    // request.
    for (Address x : u.addresses) if (x.id == i(b, "idAddress")) a = x;
    String city = a != null ? a.city : s(b, "city"), address = a != null ? a.address : s(b, "address");
    String zone = a != null ? a.zone : s(b, "id_cat");
    if (city == null || city.isEmpty() || address == null || address.isEmpty()) return pv(-5);
    Shipping s = shop.shipping(i(b, "idShipping"));
    int payment = i(b, "idPayment");
    if (s == null || !serves(s, zone) || !s.payments.contains(payment)) return pv(-6);
    Coupon c = usableCoupon(u, b);
    List<Row> rows = price(u, s, c, i(b, "gif") == 1, i(b, "help") == 1);
    float payable = amount(rows, "total");
    // Payment 3 is paid from User.wallet, so the whole remaining total must be in it.
    if (payment == 3 && u.wallet < payable) return pv(-8);

    Order o = new Order();
    o.id = shop.orderId();
    o.user = u.id;
    o.date = shop.now();
    o.receiver = (u.name + " " + u.family).trim();
    o.zone = zone;
    o.address = (a != null ? a.state : or(s(b, "state"), "")) + "، " + city + "، " + address
        + ((a != null ? a.postCode : or(s(b, "post_code"), "")).isEmpty() ? "" : " - " + (a != null ? a.postCode : s(b, "post_code")));
    o.note = or(s(b, "descriptin"), "");
    o.coupon = c == null ? "" : c.code;
    o.faktor = i(b, "faktor") == 1;
    o.shipping = s.id;
    o.payment = payment;
    o.rows = rows;
    o.payable = payable;
    o.discount = -amount(rows, "coupon");
    // The basket's Line objects move into the order; unitPrice freezes each unit price so
    // orderLines shows what was charged even if prices change later.
    for (Line l : u.basket.values()) {
      o.lines.add(l);
      o.unitPrice.put(l.product, shop.unit(l));
      Product p = shop.product(l.product);
      // unavailable() has already ensured qty ≤ stock, so stock cannot go below 0 here.
      p.stock -= l.qty;
      p.sold += l.qty;
      p.edited = shop.now();
    }
    // The negated row sums are the positive amounts to take from gift and credit balances.
    spendGift(u, -amount(rows, "gift"));
    spendCredit(u, -amount(rows, "wallet"));
    if (c != null) u.usedCoupons.add(c.code);
    if (payment == 3) u.wallet -= payable;
    // pay 1 marks an order awaiting gateway payment, only for payment 2 with something to pay;
    // markPaid and PayFaktorByWallet accept only pay 1.
    o.pay = payment == 2 && payable > 0 ? 1 : 0;
    shop.status(o, o.pay == 1 ? 1 : 2, "");
    if (i(b, "sepan") == 1 && u.sepan == 1) {
      Point pt = new Point();
      pt.id = shop.id(); pt.title = "سفارش " + o.id; pt.date = o.date;
      // One point per full sepanPointPer of the items total: items 250,000 with 10,000 per point
      // give 25.
      pt.points = (float) Math.floor(amount(rows, "item") / shop.seed.sepanPointPer);
      u.points.add(pt);
    }
    shop.orders.add(o);
    // Clearing the basket after the loop keeps the lines in the order while leaving the user with
    // an empty basket.
    u.basket.clear();
    shop.message(u, "ثبت سفارش", "سفارش " + o.id + " به مبلغ " + money(payable) + " تومان ثبت شد.");
    return pv(-1, "cod", o.id, "descriptin", String.valueOf(o.id));
  }

  private void spendGift(User u, float f) {
    // Gifts are drawn in stored order, each giving up to what it has left until f reaches 0.
    for (Gift g : u.gifts) {
      float use = Math.min(g.left, f);
      g.left -= use;
      f -= use;
    }
  }

  private void spendCredit(User u, float f) {
    long now = System.currentTimeMillis();
    // Credits soonest to expire are used first, expired ones skipped; by copies only the list, so
    // the Credit objects changed are the user's own.
    for (Credit c : by(u.credits, c -> Shop.ms(c.expires))) {
      if (Shop.ms(c.expires) <= now) continue;
      float use = Math.min(c.left, f);
      c.left -= use;
      f -= use;
    }
  }

  private List<Order> ordersOf(Set<Integer> users) {
    List<Order> out = new ArrayList<>();
    for (Order o : shop.orders) if (users.contains(o.user)) out.add(o);
    // Highest id first, which is newest first since ids come from shop.orderId().
    return by(out, o -> -o.id);
  }

  private static boolean matches(Order o, String code) {
    // A1 lists statuses 1, 2, 20, 22 and 3, A2 status 5, A3 statuses 7 to 14, and anything else,
    // including no code, every order.
    switch (or(code, "A4")) {
      case "A1": return java.util.Arrays.asList(1, 2, 20, 22, 3).contains(o.status);
      case "A2": return o.status == 5;
      case "A3": return o.status >= 7 && o.status <= 14;
      default: return true;
    }
  }

  private Map<String, Object> faktor(Order o, String title) {
    Shipping s = shop.shipping(o.shipping);
    // price is the amount payable and price2 the coupon discount as a positive number.
    return obj("id", o.id, "title", title, "price", num(o.payable), "price2", num(o.discount), "date", o.date,
        "description", s == null ? "" : s.title, "address", o.address, "order_status_id", o.status,
        "order_status_pay", o.pay, "refid_pay", o.refId);
  }

  private Object orderRows(List<Order> list, String code) {
    List<Object> out = new ArrayList<>();
    for (Order o : list) if (matches(o, code)) out.add(faktor(o, "سفارش " + o.id));
    return out;
  }

  private Object customerOrders(User u, String code) {
    if (u == null) return new ArrayList<>();
    Set<Integer> ids = new LinkedHashSet<>();
    for (Customer c : u.customers) {
      User x = shop.byMobile(c.mobile);
      // A customer counts only when a user with that mobile exists.
      if (x != null) ids.add(x.id);
    }
    return orderRows(ordersOf(ids), code);
  }

  /** An order of the user or of one of the user's customers (the customers' orders open it too). */
  private Order mine(User u, int id) {
    // Access rule for every order read: the order must belong to u or to a user whose mobile is
    // among u's customers; otherwise null.
    Order o = shop.order(id);
    if (u == null || o == null) return null;
    for (Customer c : u.customers) {
      User x = shop.byMobile(c.mobile);
      if (x != null && x.id == o.user) return o;
    }
    return o.user == u.id ? o : null;
  }

  private Object singleFaktor(User u, int id) {
    Order o = mine(u, id);
    // An unknown or foreign order yields an empty object rather than a status.
    return o == null ? new LinkedHashMap<>() : faktor(o, o.receiver);
  }

  private Object statusRows(User u, int id) {
    List<Object> out = new ArrayList<>();
    Order o = mine(u, id);
    if (o == null) return out;
    for (String[] h : o.history) {
      // History entries hold the status as text, then the date and the note.
      int st = Integer.parseInt(h[0]);
      out.add(obj("id", o.id, "title", STATUS.getOrDefault(st, ""), "date", h[1], "order_status_id", st, "description", h[2]));
    }
    return out;
  }

  private Object payRows(User u, int id) {
    Order o = mine(u, id);
    if (o == null) return new ArrayList<>();
    // Remembers this order as the one on screen; PayFaktorByWallet pays exactly this order, so
    // this call must come first.
    u.faktorShown = o.id;
    List<Object> out = rows(o.rows);
    // A gateway-paid order (pay 2) gets an extra row with the reference id.
    if (o.pay == 2) out.add(obj("id", 0, "title", "پرداخت اینترنتی " + o.refId, "price", num(o.payable), "price2", 0, "description", "paid"));
    return out;
  }

  private Object orderLines(User u, int id) {
    List<Object> out = new ArrayList<>();
    Order o = mine(u, id);
    if (o == null) return out;
    for (Line l : o.lines) {
      Map<String, Object> row = pl(shop.product(l.product));
      row.put("tedad", l.qty);
      // Uses the unit price frozen when the order was placed, not today's price.
      row.put("sum", num(o.unitPrice.get(l.product) * l.qty));
      row.put("description", shop.optionText(l));
      out.add(row);
    }
    return out;
  }

  private Object orderProducts(User u, int id, String code) {
    Order o = mine(u, id);
    if (o == null) return new ArrayList<>();
    List<Integer> ids = new ArrayList<>();
    for (Line l : o.lines) ids.add(l.product);
    // Only the order's products still in stock are offered, sorted by the given code.
    return pls(sort(where(products(ids), p -> p.stock > 0), code));
  }

  /** Pays the invoice the user last asked ReportFaktorPay about (its payment screen) from the wallet. */
  private Object payByWallet(User u) {
    if (u == null) return pv(0);
    Order o = mine(u, u.faktorShown);
    if (o == null || o.pay != 1) return pv(-5);
    // -3 when the wallet is short, with the current balance and the order id so the payment can be
    // retried.
    if (u.wallet < o.payable) return pv(-3, "wallet", num(u.wallet), "cod", o.id);
    u.wallet -= o.payable;
    // pay 0 takes the order out of the awaiting state, so a second payment of the same order gets
    // -5.
    o.pay = 0;
    shop.status(o, 2, "کیف پول");
    shop.message(u, "پرداخت", "سفارش " + o.id + " از کیف پول پرداخت شد.");
    return pv(-1, "wallet", num(u.wallet), "cod", o.id);
  }

  /** Marks an order paid through the gateway (a test's call only). */
  boolean markPaid(int id) {
    Order o = shop.order(id);
    if (o == null || o.pay != 1) return false;
    o.pay = 2;
    // The reference id is 100000 plus a code from shop.code().
    o.refId = String.valueOf(100000 + shop.code());
    shop.status(o, 2, "پرداخت اینترنتی " + o.refId);
    for (User u : shop.users) if (u.id == o.user) shop.message(u, "پرداخت", "پرداخت سفارش " + o.id + " انجام شد.");
    return true;
  }

  private Object points(User u) {
    List<Object> out = new ArrayList<>();
    if (u == null) return out;
    // Points are shown as a whole number, the fraction dropped.
    for (Point p : u.points) out.add(obj("id", p.id, "title", p.title, "date", p.date, "description", String.valueOf((long) p.points)));
    return out;
  }

  // ================================================================ marketing

  private Object entries(List<Entry> list) {
    List<Object> out = new ArrayList<>();
    for (Entry e : list) {
      // name and title fall back on each other, and image is added only when the entry has one.
      Map<String, Object> o = obj("id", e.id, "name", e.name != null ? e.name : e.title, "title", e.title != null ? e.title : e.name,
          "description", e.description);
      if (e.image != null) o.put("image", e.image);
      out.add(o);
    }
    return out;
  }

  private Object addCustomer(User u, JsonObject b) {
    if (u == null) return pv(0);
    String mobile = s(b, "mobile"), name = s(b, "name");
    // Mobile and name must be non-blank, -5 otherwise; unlike invite, the mobile format is not
    // checked here.
    if (mobile == null || mobile.trim().isEmpty() || name == null || name.trim().isEmpty()) return pv(-5);
    // A mobile already among this user's customers gives -3, with the mobile, after a leading
    // space, in descriptin.
    for (Customer c : u.customers) if (c.mobile.equals(mobile.trim())) return pv(-3, "descriptin", " " + mobile.trim());
    Customer c = new Customer();
    c.id = shop.id();
    c.name = name.trim();
    c.family = or(s(b, "family"), "");
    c.mobile = mobile.trim();
    c.zone = or(s(b, "id_cat"), "");
    c.group = or(s(b, "customergroup"), "");
    c.status = or(s(b, "check"), "");
    c.address = or(s(b, "address"), "");
    c.comment = or(s(b, "tozihat"), "");
    c.lat = d(b, "lat");
    c.lang = d(b, "lang");
    u.customers.add(c);
    return pv(-1, "descriptin", (c.name + " " + c.family).trim());
  }

  private Object customers(User u) {
    List<Object> out = new ArrayList<>();
    if (u == null) return out;
    for (Customer c : u.customers) {
      Zone z = shop.zone(c.zone);
      int g = n(c.group);
      // The stored group text is an index into customerGroups, sent under the city key; text that
      // does not parse becomes 0 and shows the first group's title.
      String group = g >= 0 && g < shop.seed.customerGroups.size() ? shop.seed.customerGroups.get(g).title : "";
      out.add(obj("id", c.id, "name", c.name, "family", c.family, "telephone", c.mobile, "state", z == null ? "" : z.title,
          "stateCode", c.zone, "city", group, "address", c.address));
    }
    return out;
  }

  private Object invite(User u, String mobile) {
    if (u == null) return pv(0);
    // Tests in order: -5 not verified, -6 not 11 digits starting 09, -3 already a member, -4
    // invited by someone else, and -1 when this user already invited that mobile or the invite is
    // new.
    if (!u.verified) return pv(-5);
    if (mobile == null || !mobile.trim().matches("09[0-9]{9}")) return pv(-6);
    String m = mobile.trim();
    if (shop.byMobile(m) != null) return pv(-3);
    for (Invite v : shop.invites) {
      if (v.mobile.equals(m)) return pv(v.inviter == u.id ? -1 : -4);
    }
    Invite v = new Invite();
    v.id = shop.id();
    v.mobile = m;
    v.inviter = u.id;
    v.date = shop.now();
    // Verification later closes this invite and credits the inviter when the invited mobile first
    // verifies.
    shop.invites.add(v);
    return pv(-1);
  }

  private Object invites(User u) {
    List<Object> out = new ArrayList<>();
    if (u == null) return out;
    for (Invite v : shop.invites) {
      if (v.inviter == u.id) out.add(obj("id", v.id, "title", v.mobile, "date", v.date, "description", v.joined ? "عضو شد" : "در انتظار"));
    }
    return out;
  }

  // ================================================================ comments, tickets, messages

  private Object sendComment(User u, JsonObject b) {
    if (u == null) return pv(0);
    Product p = shop.product(n(s(b, "id_cat")));
    if (p == null) return pv(-5);
    String text = s(b, "address");
    int rating = i(b, "tedad");
    // The text travels in address and the rating in tedad, which must be 1 to 5.
    if (text == null || text.trim().isEmpty() || rating < 1 || rating > 5) return pv(-3);
    Comment c = new Comment();
    c.id = shop.id();
    c.product = p.id;
    c.firstname = u.name;
    c.lastname = u.family;
    // author falls back to the user's mobile, then to a fixed guest word, when the user has no
    // name.
    c.author = u.name.isEmpty() ? or(u.mobile, "مهمان") : u.name;
    c.text = text.trim();
    c.rating = rating;
    c.date = shop.now();
    // Stored unapproved, so comments() and the product's rating ignore it until it is approved.
    c.approved = false;
    shop.seed.comments.add(c);
    return pv(-1);
  }

  private Object sendTicket(User u, JsonObject b) {
    if (u == null) return pv(0);
    String text = s(b, "address");
    if (text == null || text.trim().isEmpty()) return pv(-3);
    int id = n(s(b, "id_cat"));
    Ticket t = null;
    // id 0 opens a new ticket, which needs a non-blank subject; any other id appends to that
    // ticket of this user, -5 when it has none.
    if (id == 0) {
      if (s(b, "name").trim().isEmpty()) return pv(-3);
      t = new Ticket();
      t.id = shop.id();
      t.subject = s(b, "name").trim();
      u.tickets.add(t);
    } else {
      for (Ticket x : u.tickets) if (x.id == id) t = x;
      if (t == null) return pv(-5);
    }
    t.texts.add(text.trim());
    t.date = shop.now();
    return pv(-1, "cod", t.id);
  }

  private Object tickets(User u) {
    List<Object> out = new ArrayList<>();
    if (u == null) return out;
    List<Ticket> recent = new ArrayList<>(u.tickets);
    Collections.reverse(recent); // of two tickets written in the same second, the newer first
    // Newest first by date; because by is stable, tickets with equal dates keep the reversed order
    // set above.
    for (Ticket t : by(recent, t -> -Shop.ms(t.date))) {
      out.add(obj("id", t.id, "title", t.subject, "text", String.join("\n\n", t.texts), "date", t.date));
    }
    return out;
  }

  private Object messages(User u) {
    List<Shop.Message> all = new ArrayList<>(shop.seed.messages);
    // Shared messages come first and the user's own after, then the whole list is sent back to
    // front, so the user's newest message leads.
    if (u != null) all.addAll(u.messages);
    List<Object> out = new ArrayList<>();
    for (int k = all.size() - 1; k >= 0; k--) out.add(obj("title", all.get(k).title, "text", all.get(k).text));
    return out;
  }

  // ================================================================ pages

  private Object blog() {
    List<Object> out = new ArrayList<>();
    // Posts are listed newest first by date.
    for (Post p : by(shop.seed.blog, p -> -Shop.ms(p.date))) {
      out.add(obj("id", p.id, "title", p.title, "description", p.summary, "date", p.date));
    }
    return out;
  }

  private Object singleBlog(int id) {
    for (Post p : shop.seed.blog) {
      // The post's page link is built from the shop site, the blog path and the post id.
      if (p.id == id) return pv(-1, "name", shop.seed.shop.site + "/blog/" + p.id + ".html", "descriptin", p.title);
    }
    return pv(-3);
  }

  // ================================================================ helpers

  static String s(JsonObject b, String k) {
    JsonElement e = b.get(k);
    // Numbers come back as their text, 12 as "12"; unlike i and d, nothing is caught here.
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  static int i(JsonObject b, String k) {
    try {
      JsonElement e = b.get(k);
      // Read through a double and cast, so 3.9 gives 3 and the text "12" gives 12; anything that
      // cannot be read as a number gives 0, and values outside int are clamped by the cast.
      return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    } catch (RuntimeException e) {
      return 0;
    }
  }

  static double d(JsonObject b, String k) {
    try {
      JsonElement e = b.get(k);
      return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    } catch (RuntimeException e) {
      return 0;
    }
  }

  static int n(String text) {
    try {
      // Whole numbers only: " 12 " gives 12, while "12.0", text or an int overflow give 0.
      return text == null ? 0 : Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static String or(String s, String fallback) {
    return s == null ? fallback : s;
  }

  /** A float as JSON number: whole amounts without a fraction or exponent. */
  static Object num(float f) {
    // 2500.0f becomes 2500 and 2.5f stays 2.5; NaN and values of 1e15 or more are left as floats.
    return f == Math.rint(f) && Math.abs(f) < 1e15 ? (Object) (long) f : (Object) f;
  }

  static String money(float f) {
    // Truncates toward zero and groups digits by the default locale: 1234567.8 gives 1,234,567 in
    // an English locale.
    return String.format("%,d", (long) f);
  }

  static Map<String, Object> obj(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    // Arguments alternate key and value; keys must be Strings, and a repeated key keeps its first
    // position with the later value.
    for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
    return m;
  }

  static Map<String, Object> pv(int status, Object... kv) {
    Map<String, Object> m = obj(kv);
    Map<String, Object> r = new LinkedHashMap<>();
    // status is always the first key; a status pair in kv would overwrite its value but not its
    // position.
    r.put("status", status);
    r.putAll(m);
    return r;
  }
}
