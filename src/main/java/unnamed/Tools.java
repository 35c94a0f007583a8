/*
 * Shortens view counts with K, M or B, and turns post date strings into epoch millis.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Tools {

    /**
     * 999 stays as it is, 1500 becomes "1.5K", 2000000 becomes "2M".
     */
    public static String formatViewCount(int count) {
        // Negative counts also take this branch and come back unchanged.
        if (count < 1000) {
            return String.valueOf(count);
        }
        String[] units = {"K", "M", "B"};
        double value = count;
        int unit = -1;
        // Stops dividing at B, so the largest int, 2147483647, becomes 2.147483647 and prints as
        // "2.1B".
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        // Floors to one decimal instead of rounding, so 1999 gives 1.999, then 19, and prints as
        // "1.9K", not "2.0K".
        String number = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        // Drops a trailing ".0", so 2000 prints as "2K".
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + units[unit];
    }

    /**
     * The posts' date_time ("yyyy-MM-dd HH:mm:ss") in epoch millis; 0 when it doesn't parse.
     */
    public static long toTimestamp(String dateTime) {
        try {
            // No time zone is set, so the text is read in the device's default zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
