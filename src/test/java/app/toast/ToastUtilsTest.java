/*
 * Covers the static helpers on ToastUtils that are not toasts: the five-minute list, date string
 * arithmetic, exact price arithmetic, QR code generation and the saved locale. The QR test decodes
 * the generated bitmap with ZXing's reader, so it proves the image carries the text rather than
 * comparing pixels. The locale test initialises PreferenceHelper first, because setLocale with
 * true writes the language and country there.
 */
package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common2.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void minuteListStartsAtTheNextFiveMinutesAfterTheLead() {
        Context context = RuntimeEnvironment.getApplication();
        // With true the list holds twelve entries that begin at 00, a full hour in steps of five.
        List<String> all = ToastUtils.getMinuteList(context, true, 30, 12);
        assertEquals(12, all.size());
        assertEquals("00min", all.get(0));
        // Worked: minute 12 plus a lead of 10 is 22, which rounds up to the next multiple of five,
        // so the list opens 25min, 30min.
        assertEquals(Arrays.asList("25min", "30min"), ToastUtils.getMinuteList(context, false, 10, 12).subList(0, 2));
        // Minute 10 plus 10 is exactly 20, already a multiple of five, so 20 is kept and not
        // skipped.
        assertEquals("20min", ToastUtils.getMinuteList(context, false, 10, 10).get(0));
        // Minute 55 plus 10 is 65, which wraps past the hour to 05.
        assertEquals("05min", ToastUtils.getMinuteList(context, false, 10, 55).get(0));
    }

    @Test
    public void dateHelpers() {
        // 23:55:00 plus ten minutes rolls over into the next day and year at 00:05:00; text that
        // cannot be parsed gives null rather than an exception.
        assertEquals("2024-01-01 00:05:00", ToastUtils.addTenMinutes("2023-12-31 23:55:00"));
        assertNull(ToastUtils.addTenMinutes("not a date"));
        // Ten minutes apart gives 600000 ms; a bad input gives 0.
        assertEquals(600000, ToastUtils.getTimeDifference("2024-01-01 00:00:00", "2024-01-01 00:10:00"));
        assertEquals(0, ToastUtils.getTimeDifference("bad", "2024-01-01 00:10:00"));
        assertTrue(ToastUtils.getCurrentTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(ToastUtils.getFutureDate(1).matches("\\d\\d-\\d\\d-\\d\\d"));
        assertTrue(ToastUtils.getTimeAfterMinutes(15).matches(" \\d\\d:\\d\\d"));
    }

    @Test
    public void priceArithmeticIsExact() {
        // In plain double arithmetic 0.1 times 3.0 is not exactly 0.3, so a zero delta requires
        // multiply2 to round through decimal arithmetic.
        assertEquals(0.3, ToastUtils.multiply2(0.1, 3.0), 0);
        // One third comes back cut to ten decimal places.
        assertEquals(0.3333333333, ToastUtils.divide2(1, 3), 0);
    }

    @Test
    public void qrCodeDecodesBackToItsContents() throws Exception {
        Bitmap bitmap = ToastUtils.generateQrCode("member-42", 200, null);
        int[] pixels = new int[200 * 200];
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(200, 200, pixels)))).getText();
        assertEquals("member-42", text);
    }

    @Test
    public void localeIsSetSavedAndCompared() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.init(context);
        ToastUtils.setLocale(context, Locale.FRANCE, true);
        assertEquals(Locale.FRANCE, ToastUtils.getLocale(context));
        assertEquals("fr", PreferenceHelper.getInstance().get("locale_language", ""));
        assertEquals("FR", PreferenceHelper.getInstance().get("locale_countrye", ""));
        assertTrue(ToastUtils.isLocale(Locale.FRANCE, "fr", "FR"));
        // The country comparison is case-sensitive: "fr" does not match FR.
        assertFalse(ToastUtils.isLocale(Locale.FRANCE, "fr", "fr"));
        // With false the locale is applied but not saved, so the stored language stays "fr".
        ToastUtils.setLocale(context, Locale.US, false);
        assertEquals("fr", PreferenceHelper.getInstance().get("locale_language", ""));
    }
}
