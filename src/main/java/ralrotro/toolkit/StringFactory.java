package ralrotro.toolkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.PropertyResourceBundle;

/**
 * Holds the current locale, its language code and the string bundle.
 */
public class StringFactory {

  private static Locale locale;
  private static String language;
  private static PropertyResourceBundle resourceBundle;

  public static void setLocale(Locale newLocale) {
    locale = newLocale;
    language = locale.getLanguage();
    // The bundle is read from the file of the language, e.g. strings_de.txt. If no stream is
    // found, the earlier bundle stays in use, while the language is updated either way.
    InputStream stream = ResourceFactory.getInputStream("strings_" + language + ".txt");
    if (stream != null) {
      try {
        resourceBundle = new PropertyResourceBundle(stream);
      }
      catch (IOException e) {
        System.err.println(e.getMessage());
      }
    }
  }

  public static void setLanguage(String newLanguage) {
    setLocale(new Locale(newLanguage));
  }

  /**
   * Returns null when no bundle is loaded. For an unknown key, PropertyResourceBundle throws
   * MissingResourceException.
   */
  public static String getString(String key) {
    if (resourceBundle != null)
      return resourceBundle.getString(key);
    else return null;
  }

  public static Locale getLocale() {
    return locale;
  }

  public static String getLanguage() {
    return language;
  }

}
