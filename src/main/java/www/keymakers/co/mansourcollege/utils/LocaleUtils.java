/*
 * Both checks answer the same question: whether the default locale's language is Arabic. No other
 * right-to-left language counts.
 */
package www.keymakers.co.mansourcollege.utils;

import java.util.Locale;

public class LocaleUtils {

    public static boolean isRtlDirection() {
        Locale currentLocale = Locale.getDefault();
        return currentLocale.getLanguage().equals("ar");
    }

    public static boolean isArabicLanguage() {
        Locale currentLocale = Locale.getDefault();
        return currentLocale.getLanguage().equals("ar");
    }
}
