/*
 * Part of the stand-in for the shop's HTTPS server (replaces the real shop server the app calls):
 * what it serves besides the API: product and slider pictures, the payment gateway page (a
 * billing stand-in that never takes a payment itself), the chat page and the blog post pages.
 */
package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import shopserver.Shop.Order;
import shopserver.Shop.Post;
import shopserver.Shop.User;

/** Pictures and web pages of the shop site, computed from the shop's data. */
final class Pages {
  private final Shop shop;

  Pages(Shop shop) {
    this.shop = shop;
  }

  /** A 48x48 PNG of one colour, chosen from the file name. */
  static byte[] png(String file) throws IOException {
    int h = file.hashCode() * 0x9E3779B1;
    int r = 64 + (h >>> 24 & 0x7f), g = 64 + (h >>> 16 & 0x7f), b = 64 + (h >>> 8 & 0x7f);
    int size = 48;
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
      for (int y = 0; y < size; y++) {
        z.write(0);
        for (int x = 0; x < size; x++) {
          z.write(r);
          z.write(g);
          z.write(b);
        }
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DataOutputStream d = new DataOutputStream(out);
    d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
    ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
    DataOutputStream i = new DataOutputStream(ihdr);
    i.writeInt(size);
    i.writeInt(size);
    i.write(new byte[] {8, 2, 0, 0, 0});
    chunk(d, "IHDR", ihdr.toByteArray());
    chunk(d, "IDAT", raw.toByteArray());
    chunk(d, "IEND", new byte[0]);
    return out.toByteArray();
  }

  private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    d.writeInt(data.length);
    d.write(t);
    d.write(data);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(data);
    d.writeInt((int) crc.getValue());
  }

  private String page(String title, String body) {
    return "<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + esc(title)
        + " - " + esc(shop.seed.shop.name) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
  }

  static String esc(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** The gateway page: the order and its amount; it never takes the payment. */
  String pay(int orderId, String token) {
    Order o = shop.order(orderId);
    User u = shop.user(token);
    if (o == null || u == null || o.user != u.id) return page("درگاه پرداخت", "<p>سفارش یافت نشد.</p>");
    String state = o.pay == 2 ? "پرداخت شده، کد پیگیری " + esc(o.refId) : o.pay == 1 ? "پرداخت نشده" : "نیازی به پرداخت اینترنتی نیست";
    return page("درگاه پرداخت", "<p>سفارش " + o.id + "</p><p>مبلغ: " + Methods.money(o.payable) + " تومان</p><p id=\"state\">"
        + state + "</p>");
  }

  String chat() {
    Shop.Info s = shop.seed.shop;
    return page("گفتگو با پشتیبانی", "<p>پشتیبانی " + esc(s.name) + "</p><p>تلفن: <a href=\"tel:" + esc(s.phone) + "\">"
        + esc(s.phone) + "</a></p><p>ایمیل: <a href=\"mailto:" + esc(s.email) + "\">" + esc(s.email) + "</a></p>");
  }

  /** A blog post page, or null for an unknown post. */
  String post(int id) {
    for (Post p : shop.seed.blog) {
      if (p.id == id) return page(p.title, "<p><small>" + esc(p.date) + "</small></p><p>" + esc(p.body) + "</p>");
    }
    return null;
  }
}
