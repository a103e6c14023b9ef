// Stand-in for the string helpers of the ACCS network layer (anet.channel.util.StringUtils).
package anet.channel.util;

public class StringUtils {

    /** true for null, "" and text of white space only. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
