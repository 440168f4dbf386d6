/*
 * Thin wrappers over Android locale calls: one parses a comma-separated language-tag string into a
 * LocaleList, and the other applies a LocaleList to a TextView's text.
 */
package unnamed;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class TextLocaleUtils {

   public static LocaleList parseLocaleList(String languageTags){
        return LocaleList.forLanguageTags(languageTags);
   }

   public static void applyLocales(TextView view, LocaleList localeList){
       view.setTextLocales(localeList);
   }
}
