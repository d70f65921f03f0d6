/*
 * Looks up localized message patterns by key in a bundle loaded once for the default locale, then
 * fills in their placeholders.
 */
package lanriLia.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Util class for lanriLia resources localization.
 */
public class Utils
{
  static ResourceBundle resources =
    ResourceBundle.getBundle("lanriLia.common.Resources", Locale.getDefault());

  private Utils()
  {
  }
  
  static String format(String formatKey, Object... items)
  {
    // An unknown key makes getString throw MissingResourceException; items fill {0}, {1} and
    // onward in order.
    return MessageFormat.format(resources.getString(formatKey), items);
  }
}
