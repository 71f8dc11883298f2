/*
 * Keeps the app's small persistent values and its shared in-memory state as static members. Each
 * stored value lives in its own SharedPreferences file, and the file name equals the key. The
 * private read and write helpers open that file again on every call. Several public names lead to
 * the same stored value, so a caller may use any of them. The static fields hold state that every
 * screen shares for as long as the process lives. formatPrice and formatDate build the texts shown
 * for amounts and dates.
 */
package app.shop.util;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by every screen: the stored token, login state and profile values
 * (each in its own preferences file, named as the screens that read them directly), the price
 * and date texts, and the option choices of the add-to-basket sheet.
 */
public final class AppUtils {
    // Images of the zoom pager; emptied when a new image list arrives.
    public static List<Object> imageList = new ArrayList<>();
    // Options chosen in the add-to-basket sheet, sent with AddBasketProduct.
    public static JSONArray selectedOptions = new JSONArray();
    // Option, guarantee and colour ids of the add-to-basket sheet (0 = none).
    public static int optionProductId;
    /**
     * ProductOptionsCallback.choose overwrites optionProductId and guaranteeId with the id of a
     * tapped row. Nothing in this class resets them.
     */
    public static int guaranteeId;
    public static int colorId;
    /**
     * These arrays start empty and live as long as the process does. Every screen sees the same
     * instance, so a put made by one screen is visible to all of them.
     */
    public static JSONArray jsonArray = new JSONArray();
    public static JSONArray sharedArray = new JSONArray();
    public static JSONArray appData = new JSONArray();
    public static JSONArray cachedArray = new JSONArray();
    public static JSONArray items = new JSONArray();
    public static JSONArray jsonItems = new JSONArray();

    /**
     * Holds only static members, so no instance is ever created.
     */
    private AppUtils() {
    }

    /**
     * A value that was never written reads as "".
     */
    private static String readString(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, "");
    }

    private static void writeString(Context context, String name, String value) {
        // apply() updates the in-memory preferences at once and writes the file later, so a read
        // right after this call already sees the new value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(name, value).apply();
    }

    private static int readInt(Context context, String name, int defaultValue) {
        // defaultValue is returned while nothing is stored. For example, Status reads 0 and
        // status_group2 reads 1.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(name, defaultValue);
    }

    private static void writeInt(Context context, String name, int value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(name, value).apply();
    }

    private static void writeFloat(Context context, String name, float value) {
        // Wallet and the other float values have no reader in this class.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putFloat(name, value).apply();
    }

    // Token: sent with every request; "" = none yet (the splash screen then asks for a guest one).
    public static String getToken(Context context) {
        return readString(context, "Token");
    }

    /**
     * loadToken, getAuthKey and getSavedToken are aliases of getToken. All of them return the same
     * stored string.
     */
    public static String loadToken(Context context) {
        return getToken(context);
    }

    public static String getAuthKey(Context context) {
        return getToken(context);
    }

    public static String getSavedToken(Context context) {
        return getToken(context);
    }

    public static void saveToken(Context context, String token) {
        writeString(context, "Token", token);
    }

    public static void setToken(Context context, String token) {
        saveToken(context, token);
    }

    // Login state ("Status"): 0 guest, 1 profile still to complete, 2 logged in.
    public static int getLoginStatus(Context context) {
        // The default of 0 means a fresh install, or one whose Status file was cleared, reads as a
        // guest.
        return readInt(context, "Status", 0);
    }

    public static int getLoginState(Context context) {
        return getLoginStatus(context);
    }

    public static int getUserLevel(Context context) {
        return getLoginStatus(context);
    }

    public static int getUserStatus(Context context) {
        return getLoginStatus(context);
    }

    /**
     * setUserState writes this same Status key.
     */
    public static void setLoginMode(Context context, int status) {
        writeInt(context, "Status", status);
    }

    public static void setUserState(Context context, int status) {
        setLoginMode(context, status);
    }

    // User name, stored as "name_family".
    public static String getUserName(Context context) {
        return readString(context, "Name");
    }

    public static String getName(Context context) {
        return getUserName(context);
    }

    public static void saveName(Context context, String name) {
        writeString(context, "Name", name);
    }

    public static void setUserInfo(Context context, String name) {
        saveName(context, name);
    }

    // Customer group ("status_group2"): 1 customer, 2 marketer.
    public static int getCustomerType(Context context) {
        // The default of 1 makes a user with nothing stored count as a customer.
        return readInt(context, "status_group2", 1);
    }

    public static void setStatusGroup(Context context, int group) {
        writeInt(context, "status_group2", group);
    }

    public static void saveStatusGroup(Context context, int group) {
        setStatusGroup(context, group);
    }

    public static void setWallet(Context context, float wallet) {
        writeFloat(context, "Wallet", wallet);
    }

    public static void saveWallet(Context context, float wallet) {
        setWallet(context, wallet);
    }

    public static void setGiftCredits(Context context, float credits) {
        writeFloat(context, "GiftCredits", credits);
    }

    public static void saveGiftCredits(Context context, float credits) {
        setGiftCredits(context, credits);
    }

    public static void setWalletExpire(Context context, float credits) {
        // The key is spelled "WalletExpier". Any reader must use that exact file and key name.
        writeFloat(context, "WalletExpier", credits);
    }

    public static void saveWalletExpiry(Context context, float credits) {
        setWalletExpire(context, credits);
    }

    public static void setSepan(Context context, int sepan) {
        writeInt(context, "sepan", sepan);
    }

    // Drops the sepan points, the one profile value the sign-out resets do not write themselves.
    public static void clearSession(Context context) {
        // clear() removes every key of the "sepan" file only. The other preference files keep
        // their values.
        context.getSharedPreferences("sepan", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /*
     * The sign-out resets (MultiActionClickListener 1 and default, the splash screen's first-run
     * reset) zero the wallet expiry and the gift credits through these names.
     */
    public static void setFloatTwo(Context context, float value) {
        // Writes WalletExpier, the same value that setWalletExpire and saveBasketTotal write.
        setWalletExpire(context, value);
    }

    public static void saveBasketTotal(Context context, float value) {
        setWalletExpire(context, value);
    }

    /**
     * Writes GiftCredits, the same value that setGiftCredits and saveBasketDiscount write.
     */
    public static void setFloatThree(Context context, float value) {
        setGiftCredits(context, value);
    }

    public static void saveBasketDiscount(Context context, float value) {
        setGiftCredits(context, value);
    }

    // Amounts in toman with grouped digits, e.g. 1200000 → "1,200,000 تومان".
    public static String formatPrice(float price) {
        // The suffix is added after the formatted digits, so it always follows the number.
        return formatNumber(price) + " تومان";
    }

    public static String formatAmount(float price) {
        return formatPrice(price);
    }

    public static String formatNumber(float value) {
        // Locale.US keeps Latin digits and comma grouping whatever the device locale. ".0f" rounds
        // half up to a whole number, so 1234.5 gives "1,235".
        return String.format(Locale.US, "%,.0f", value);
    }

    // Solar (Jalali) date of the given day as yyyy/MM/dd.
    public static String formatDate(Date date) {
        // Calendar.getInstance() uses the default time zone, so the day is the local day of the
        // given instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int gy = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);
        // Days before each Gregorian month in a common year. February's leap day is added through
        // the leap-year terms below instead.
        int[] monthStart = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // From March on, the leap-year count runs through the current year, so that year's 29
        // February is counted only for dates after it.
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        int days = 355666 + (365 * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd + monthStart[gm - 1];
        // Splits the day count into whole cycles of 12053 days, each worth 33 years.
        int jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        // 1461 = 4 × 365 + 1, so each block holds four years, one of them with an extra day.
        jy += 4 * (days / 1461);
        days %= 1461;
        // Inside a block the first year takes 366 days, hence the days - 1. Worked example: days =
        // 366 gives jy + 1 and days = 0, which is 1/1 of the next year.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days (186 = 6 × 31) and the rest have 30. Worked examples:
        // days = 185 gives 06/31, and days = 200 gives month 7 + 14/30 = 7, day 1 + 14 = 15.
        int jm = (days < 186) ? 1 + (days / 31) : 7 + ((days - 186) / 30);
        int jd = 1 + ((days < 186) ? (days % 31) : ((days - 186) % 30));
        // %04d and %02d zero-pad each part, so 1 March of solar year 1403 becomes "1403/03/01".
        return String.format(Locale.US, "%04d/%02d/%02d", jy, jm, jd);
    }
}
