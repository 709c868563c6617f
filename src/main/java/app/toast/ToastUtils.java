/*
 * Holds one shared toast and also gathers unrelated static helpers. setToast stores the toast that
 * show and showResource depend on, and checkInit rejects calls made before that. show filters text
 * through textChecker and pushes it into the ToastQueueHandler held in queue, so both of those
 * must also be assigned first. The remaining methods stand alone: time strings, Gson JSON, QR
 * bitmaps, locale switching, URLs, units, BigDecimal arithmetic, Glide managers and page-indicator
 * coordinates.
 */
package app.toast;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.LocaleList;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common2.PreferenceHelper;
import com.zenritia.coffecc.http.glide.GlideApp;
import com.zenritia.coffecc.http.glide.GlideRequests;

import com.google.gson.Gson;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import okhttp3.HttpUrl;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.zenritia.coffecc.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ToastUtils {

    public static Toast currentToast;
    /**
     * Typed as ToastQueue, but setToast and show cast it to ToastQueueHandler.
     */
    public static ToastQueue queue;
    public static ToastTextChecker textChecker;

    /**
     * 设置Toast对象
     *
     */
    public static void setToast(final Toast toast) {
        checkNotNull(toast);

        // A replacement toast without its own view inherits the previous one's view, gravity,
        // offsets and margins, so swapping toasts keeps the same look.
        if (currentToast != null && toast.getView() == null) {
            toast.setView(currentToast.getView());
            toast.setGravity(currentToast.getGravity(), currentToast.getXOffset(), currentToast.getYOffset());
            toast.setMargin(currentToast.getHorizontalMargin(), currentToast.getVerticalMargin());
        }
        // 保存当前的Toast对象
        currentToast = toast;

        // Keeps the queue handler pointing at the newest toast, so queued texts appear on it.
        if (ToastUtils.queue != null) {
            ((ToastQueueHandler) ToastUtils.queue).toast = currentToast;
        }
    }

    /**
     * 通过资源 ID 显示 Toast
     *
     */
    public static void showResource(int id) {
        checkInit();

        try {
            checkInit();
            CharSequence text = currentToast.getView().getContext().getResources().getText(id);
            show(text);
        } catch (android.content.res.Resources.NotFoundException e) {
            // An unknown id is shown as its decimal number; for example, id 42 shows the text 42.
            show(String.valueOf(id));
        }
    }

    public static synchronized void show(CharSequence text) {
        checkInit();

        if (textChecker.isEmptyText(currentToast, text)) return;

        ToastQueueHandler handler = (ToastQueueHandler) queue;

        // Text already waiting or showing is not queued twice. The queue holds at most 3 items, so
        // when offer fails the head is dropped and the text is appended: [a, b, c] plus d becomes
        // [b, c, d].
        if (handler.messageQueue.isEmpty() || !handler.messageQueue.contains(text)) {
            if (!handler.messageQueue.offer(text)) {
                handler.messageQueue.poll();
                handler.messageQueue.offer(text);
            }
        }

        // Only a call made while idle starts the chain, after 200 ms. Later calls just enqueue,
        // because the handler keeps going until the queue empties and then clears scheduled.
        if (!handler.scheduled) {
            // 标记为已经调度状态
            handler.scheduled = true;
            handler.sendEmptyMessageDelayed(1, 200);
        }

    }

    /**
     * 初始化是否成功，如果未初始化则会抛出异常
     */
    public static void checkInit() {
        if (currentToast == null) throw new IllegalStateException("ToastUtils has not been initialized");
    }

    public static boolean asBoolean(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof Boolean) {
            return (Boolean) o;
        } else {
            throw new ClassCastException(o.getClass().getName() + " can not be converted to boolean");
        }
    }

    public static String getCurrentTime() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        int month = t.month;
        int date = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        String shour, sminute, ssecond, smonth, sdate;

        // Time's month is zero-based, hence the +1. Each field under 10 gets a leading zero,
        // giving the yyyy-MM-dd HH:mm:ss layout; for example, hour 7 becomes 07.
        shour = (hour < 10) ? "0"+hour : ""+hour;
        sminute = (minute < 10) ? "0"+minute : ""+minute;
        ssecond = (second < 10) ? "0"+second : ""+second;
        smonth = ((month+1) < 10) ? "0"+(month+1) : ""+(month+1);
        sdate = (date < 10) ? "0"+date : ""+date;
        return year + "-" + smonth + "-" + sdate + " " + shour + ":" + sminute + ":" + ssecond;
    }

    /**
     * 返回开始时间~结束时间的毫秒数。
     * @param starttime "yyyy-MM-dd HH:mm:ss"
     * @param endtime "yyyy-MM-dd HH:mm:ss"
     */
    public static long getTimeDifference(String starttime, String endtime) {
        // Parses in the default time zone and returns end minus start in milliseconds, held in
        // minute. For example, two times 90 seconds apart give 90000 and log second==90, and a
        // negative value means end is earlier.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long minute = 0;
        try {
            // 获得两个时间的毫秒时间差异
            Date date1 =  simpleDateFormat.parse(starttime);
            Date date2 = simpleDateFormat.parse(endtime);
            long diff = date2.getTime()-date1.getTime();
            minute = Long.parseLong(Long.toString(diff));
            Log.d("TAG", "second==" + minute / 1000);
        } catch (ParseException e) {
            // A string that fails to parse leaves the result at 0.
            e.printStackTrace();
        }
        return minute;
    }

    public static Bitmap overlayBitmap(Bitmap bg, Bitmap fg, float weightRatio) {

        // A missing or zero-sized background yields null; a missing or zero-sized foreground
        // returns the background unchanged.
        if (bg == null) return null;
        if (fg == null) return bg;

        int bgWidth = bg.getWidth();
        int bgHeight = bg.getHeight();

        int fgWidth = fg.getWidth();
        int fgHeight = fg.getHeight();

        if (bgWidth == 0 || bgHeight == 0) {
            return null;
        }
        if (fgWidth == 0 || fgHeight == 0) {
            return bg;
        }

        // This scale makes the foreground's width weightRatio of the background's. For example, a
        // background 500 wide, a foreground 250 wide and a weightRatio of 0.2 give a scale of 0.4
        // and an overlay 100 pixels wide.
        float ratio = bgWidth * weightRatio / fgWidth;

        Bitmap newbmp = null;

        Bitmap canvasBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas cv = new Canvas(canvasBitmap);
            cv.drawBitmap(bg, 0, 0, null);
            // Scaling about the background centre, then drawing the foreground centred in unscaled
            // coordinates, keeps the overlay centred.
            cv.scale(ratio, ratio, bgWidth / 2, bgHeight / 2);
            cv.drawBitmap(fg, (bgWidth - fgWidth) / 2, (bgHeight - fgHeight) / 2, null);
            cv.save();
            cv.restore();
            newbmp = canvasBitmap;
        } catch (Exception e) {
            // Any drawing failure is logged, and null is returned instead of the bitmap.
            Log.w("ToastUtils", e.getMessage());
        }

        return newbmp;
    }

    public static Bitmap generateQrCode(String contents, int width, Bitmap bitmap) {

        Bitmap qrCodeBitmap = null;

        // 配置参数
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // Uses UTF-8 content, the highest error-correction level and a one-module margin; level H
        // leaves room for a centre overlay to hide part of the code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        // 容错级别

        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 空白边距
        hints.put(EncodeHintType.MARGIN, 1);

        try {
            //生成
            BitMatrix bit_matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, width, hints);

            //将二维码变为位图

            int[] pixels = new int[width * width];

            // 逐个像素生成二维码的图片
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and the rest opaque white, stored row-major
                    // at index y * width + x.
                    if (bit_matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            qrCodeBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, width);

            if (bitmap != null) {
                // An optional logo is drawn over the centre at a fifth of the code's width.
                qrCodeBitmap = ToastUtils.overlayBitmap(qrCodeBitmap, bitmap, 0.2f);
            }

        } catch (WriterException e) {
            Log.w("ToastUtils", e.getMessage());
        }

        return qrCodeBitmap;
    }

    public static <T> T fromJson(String jsonString, Class<T> clz) {
        Gson gson = new Gson();
        T t = null;

        try {
            // Any parse failure prints the message and yields null.
            t = gson.fromJson(jsonString, clz);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return t;
    }

    public static <T> List<T> fromJsonArray(String jsonString, Class<T[]> clazz) {
        Gson gson = new Gson();
        T[] t = null;

        try {
            // clazz is an array class such as Item[].class. The result is a fixed-size list over
            // the array, or null on failure or JSON null.
            t = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return t == null ? null : Arrays.asList(t);
    }

    public static String toJson(final Object object) {
        // A null object gives an empty string, not the JSON literal null.
        return object == null ? "" : new Gson().toJson(object);
    }

    public static int toInt(Object o) {
        // null gives 0, a Number is narrowed by intValue (so 3.9 becomes 3), and any other type
        // throws ClassCastException.
        if (o == null) {
            return 0;
        } else if (o instanceof Number) {
            return ((Number) o).intValue();
        } else {
            throw new ClassCastException(o.getClass().getName() + " can not be converted to int");
        }
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("are you ok?");
        }
    }

    /**
     * 设置语言
     *
     * @param context 上下文
     * @param locale  语言
     */
    public static void setLocale(Context context, Locale locale, boolean isSaveSp) {
        // 设置语言类型
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        int SDK_INT = Build.VERSION.SDK_INT;

        // The locale goes into the live configuration of the context's resources, and from API 24
        // a one-entry LocaleList is set as well.
        configuration.setLocale(locale);

        if (SDK_INT >= 24) { // android 7.0 及以上
            LocaleList localeList = new LocaleList(locale);
            configuration.setLocales(localeList);
            context.createConfigurationContext(configuration);
        }

        // updateConfiguration applies the change to these Resources, so later lookups use the new
        // locale.
        resources.updateConfiguration(configuration, displayMetrics);

        if (!isSaveSp) {
            return;
        }

        // Only when isSaveSp is true are the language and country codes persisted through
        // PreferenceHelper under these keys.
        PreferenceHelper.getInstance().put("locale_language", locale.getLanguage());
        PreferenceHelper.getInstance().put("locale_countrye", locale.getCountry());
    }

    /**
     * 判断当前是否是某语言
     */
    public static boolean isLocale(Locale locale, String language, String country) {
        String localeLanguage = locale.getLanguage();
        String localeCountry = locale.getCountry();
        // Both parts must match exactly; a locale without a region has an empty country, so
        // callers must pass an empty string for it.
        if (localeLanguage.equals(language) && localeCountry.equals(country)) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前的语言
     */
    public static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();

        int SDK_INT = Build.VERSION.SDK_INT;

        Locale locale = null;
        // From API 24 the first entry of the locale list is taken; older versions expose a single
        // locale field.
        if (SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale;
    }

    /**
     * 请求的Url
     */
    public static String buildUrl(HttpUrl url) {
        // Keeps only the encoded path and query; for example, path /a/b with query x=1 gives
        // /a/b?x=1, without scheme or host.
        String str = url.encodedPath();
        if (url.encodedQuery() != null) {
            str += "?" + url.encodedQuery();
        }

        return str;
    }

    /**
     * dp转px
     */
    public static int dpToPx(final int dp) {
        // Uses the system display metrics rather than a context's, and truncates, so at density
        // 1.5, 10 dp gives 15 and 3 dp gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 是否有请求体
     *
     * @param method 请求方式
     */
    public static boolean hasRequestBody(String method) {
        // The check is case-sensitive: only exactly GET or HEAD count as having no body.
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    /**
     * 将两位数字转成两位的且不足两位前面添0
     *
     * @param i 数字
     */
    public static String twoDigits(int i){
        return (i < 10 ? "0" : "") + i;
    }

    /**
     * 获取未来 第 past 天的日期
     */
    public static String getFutureDate(int past) {
        Calendar calendar = new GregorianCalendar();
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
        calendar.setTime(today);
        // past may be negative to step back. Calendar carries across month and year ends, and the
        // year is formatted with two digits.
        calendar.add(Calendar.DAY_OF_MONTH, past);
        Date today1 = calendar.getTime();
        String result = format.format(today1);
        return result;
    }

    // 分钟 + 10
    public static String addTenMinutes(String end) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = null;
        try {
            Date date = simpleDateFormat.parse(end);
            // Adds 600000 ms, so 23:55:00 becomes 00:05:00 of the next day; unparsable input
            // returns null.
            date.setTime(date.getTime() + 10 * 60 * 1000);  //时间往后顺延十分钟

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");

            endTime = sdf.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return endTime;
    }

    /**
     * 获取以 5 分钟为间隔的分钟列表，
     * allMinutes 为 false 时从 currentMinute 加 leadMinutes 之后的整 5 分钟开始
     */
    public static List<String> getMinuteList(Context context, boolean allMinutes, int leadMinutes, int currentMinute) {
        ArrayList<String> list = new ArrayList<>();
        int start;
        if (allMinutes) {
            start = 0;
        } else {
            // An off-mark currentMinute adds an extra 5 to the lead, and the sum wraps within the
            // hour. For example, current 7 and lead 10 give (15 + 7) % 60 / 5 = 4, so the list
            // starts at 20. Current 55 and lead 10 give 65 % 60 / 5 = 1, so it starts at 05.
            start = ((currentMinute % 5 != 0 ? leadMinutes + 5 : leadMinutes) + currentMinute) % 60 / 5;
        }
        for (int index = start; index < 12; index++) {
            // Entries run up to 55, each a two-digit minute followed by the R.string.min text, so
            // allMinutes yields all twelve.
            list.add(twoDigits(index * 5) + context.getString(R.string.min));
        }
        return list;
    }

    /**
     * 获取手机屏幕宽度 像素
     */
    public static int getScreenWidth(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 除法
     */
    public static double divide2(Integer v1, Integer v2) {
        double result = 0;
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // Divides exactly in decimal, rounded half-up to 10 places, so 1 / 3 gives 0.3333333333; a
        // zero divisor makes BigDecimal throw ArithmeticException.
        BigDecimal b3 = b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP);
        result = b3.doubleValue();
        return result;
    }

    /**
     * 乘法
     */
    public static Double multiply2(Double v1, Double v2) {
        double result = 0;
        // Multiplies the decimal string forms, so 0.1 * 3.0 gives 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        BigDecimal b3 = b1.multiply(b2);
        result = b3.doubleValue();
        return result;
    }

    public static GlideRequests
    getRequestManager(Context context) {
        // Each overload ties Glide requests to the lifecycle of the given context, activity or
        // fragment.
        return GlideApp.with(context);
    }


    public static GlideRequests
    getRequestManager(FragmentActivity activity) {
        return GlideApp.with(activity);
    }

    public static GlideRequests
    getRequestManager(Fragment fragment) {
        return GlideApp.with(fragment);
    }


    /**
     * 输入分钟数，返回现在时间＋几分钟的时间，以（HH：mm）为格式返回
     *
     * @param minute 要加的分钟数
     */
    public static String getTimeAfterMinutes(int minute) {
        SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm");
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient, so minutes past 59 carry into the hour (14:50 plus 20 gives 15:10),
        // and the pattern adds a leading space.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + minute); //在当前时间的基础上加minute分钟
        Date date = calendar.getTime();
        String day = sdf.format(date);
        return day;
    }

    public static int getOffset(com.rd.draw.data.Indicator indicatorOptions, int i) {
        int count = indicatorOptions.count;
        int radius = indicatorOptions.radius;
        int itemWidth = indicatorOptions.itemWidth;
        int gap = indicatorOptions.padding;
        int offset = 0;
        for (int index = 0; index < count; index++) {
            // The first item's centre is itemWidth / 2 + radius, and each next one lies 2 *
            // (itemWidth / 2 + radius) + padding further on. For example, itemWidth 0, radius 6
            // and padding 8 give 6, 26 and 46.
            int coordinate = itemWidth / 2 + radius + offset;
            if (i == index) return coordinate;
            offset = itemWidth / 2 + radius + gap + coordinate;
        }

        // An index outside the items falls through to the last centre plus radius plus padding (60
        // in that example), with 2 * radius more for DROP.
        if (indicatorOptions.getAnimationType() == AnimationType.DROP) {
            offset += radius + radius;
        }
        return offset;
    }

    public static int getCoordinate(com.rd.draw.data.Indicator indicatorOptions, int generate) {
        if (indicatorOptions == null) return 0;

        // Returns the position along the main axis: X for horizontal layouts and Y otherwise.
        int coordinate = (indicatorOptions.getOrientation() == Orientation.HORIZONTAL)
                ? getCoordinateX(indicatorOptions, generate)
                : getCoordinateY(indicatorOptions, generate);

        return coordinate;
    }

    public static int getCoordinateX(com.rd.draw.data.Indicator indicatorOptions, int i) {
        if(indicatorOptions == null ) return 0;
        final int coordinate;
        // Horizontal rows vary X per item, while a vertical column keeps X at radius, or 3 *
        // radius for DROP; paddingLeft is then added.
        if (indicatorOptions.getOrientation() == Orientation.HORIZONTAL) {
            coordinate = getOffset(indicatorOptions, i);
        }else{
            int radius = indicatorOptions.radius;
            coordinate = indicatorOptions.getAnimationType() == AnimationType.DROP ? radius * 3 : radius;
        }
        return coordinate + indicatorOptions.paddingLeft;
    }

    public static int getCoordinateY(com.rd.draw.data.Indicator indicatorOptions, int i) {
        if (indicatorOptions == null) return 0;
        final int coordinate;

        // Mirrors getCoordinateX: horizontal rows keep Y at radius, or 3 * radius for DROP, while
        // vertical columns vary Y per item, and paddingTop is added.
        if (indicatorOptions.getOrientation() == Orientation.HORIZONTAL) {
            int radius = indicatorOptions.radius;
            coordinate = indicatorOptions.getAnimationType() == AnimationType.DROP ? radius * 3 : radius;
        } else {
            coordinate = getOffset(indicatorOptions, i);
        }
        return coordinate + indicatorOptions.paddingTop;
    }
}
