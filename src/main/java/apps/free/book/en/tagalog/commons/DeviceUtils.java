package apps.free.book.en.tagalog.commons;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class DeviceUtils {

    public static int SCREENLAYOUT_SIZE_SMALL = 1;

    public static int SCREENLAYOUT_SIZE_NORMAL = 2;

    public static int SCREENLAYOUT_SIZE_LARGE = 3;

    public static int SCREENLAYOUT_SIZE_XLARGE = 4;

    public static int SCREENLAYOUT_UNDEFINED = 0;

    private Context context;

    public DeviceUtils(Context context) {
        this.context = context;
    }

    /**
     * Get device's name.
     *
     * @return A string.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        if (model.startsWith(manufacturer))
            return capitalize(model);
        else
            return capitalize(manufacturer) + " " + model;
    }

    private String capitalize(String value) {
        if (value == null || value.length() == 0)
            return "";
        char first = value.charAt(0);
        if (Character.isUpperCase(first))
            return value;
        else
            return Character.toUpperCase(first) + value.substring(1);

    }

    /**
     * Get IMEI - IMEI (International Mobile Equipment Identity) is the
     * worldwide unique Identifier of a mobile device.
     *
     * @return A string.
     */
    public String getIMEI() {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String value = tm.getDeviceId();
        if (value == null)
            value = "";
        return value;
    }

    /**
     * Get IMSI - IMSI (International Mobile Subscriber Identity) is a unique
     * identifier allocated to each cellular subscription. The IMSI is used in
     * any mobile network that inter-operates with the GSM and UMTS network.
     *
     * @return A string.
     */
    public String getIMSI() {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String value = tm.getSubscriberId();
        if (value == null)
            value = "";
        return value;
    }

    /**
     * Get Android ID in Android Device.
     *
     * @return A string
     */
    public String getAndroidID() {
        String value = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (value == null)
            value = "";
        return value;
    }

    /**
     * Get serial number in Android device.
     *
     * @return A string.
     */
    public String getSerialNumber() {
        String result = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            result = (String) (get.invoke(c, "ro.serialno", ""));
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Get unique device ID: the Android ID, else the IMEI, else "unknown".
     *
     * @return A string.
     */
    public String getUUID() {
        String value = getAndroidID();
        if ("".equals(value)) {
            String imei = getIMEI();
            if (!"".equals(imei))
                value = imei;
            else {
                value = "unknown";
            }
        }
        return value;
    }

    /**
     * Get screen layout size
     *
     * @return A int including: SCREENLAYOUT_SIZE_SMALL,
     *         SCREENLAYOUT_SIZE_NORMAL, SCREENLAYOUT_SIZE_LARGE,
     *         SCREENLAYOUT_SIZE_XLARGE, SCREENLAYOUT_UNDEFINED
     */
    public int getScreenLayoutSize() {
        int screenSizeType = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenSizeType) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return SCREENLAYOUT_SIZE_SMALL;

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return SCREENLAYOUT_SIZE_NORMAL;

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return SCREENLAYOUT_SIZE_LARGE;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return SCREENLAYOUT_SIZE_XLARGE;

            default:
                return SCREENLAYOUT_UNDEFINED;
        }
    }
}
