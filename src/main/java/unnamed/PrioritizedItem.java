/*
 * A mutable item that holds display strings, a URL, a sort key and priority data, and that also
 * acts as a Comparator over such items. Each setter changes one field under the item's lock and
 * returns whether the value actually changed, so a caller can tell a no-op update apart. compare
 * ranks items first by whether they have a sort key and then by whether they have any display
 * text.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.Objects;

public final class PrioritizedItem implements Comparator {
   public DispatchHolder owner;
   public int priority;
   public int state;
   public String url;
   public String label;
   public String subtitle;
   public String title;
   public String summary;
   public String tag;
   /**
    * Only whether this key is present matters to compare; its text is never compared.
    */
   public String sortKey;
   public long timestamp;

   /**
    * Objects.equals treats two nulls as equal, so writing null over null returns false. The test
    * and the write share one lock, so two setters cannot interleave on this item.
    */
   public final boolean setUrl(String string) {
      synchronized (this) {
         if (!Objects.equals(this.url, string)) {
            this.url = string;
            return true;
         }
      }

      return false;
   }

   public final boolean setLabel(String string) {
      synchronized (this) {
         if (!Objects.equals(string, this.label)) {
            this.label = string;
            return true;
         }
      }

      return false;
   }

   public final boolean setSubtitle(String string) {
      synchronized (this) {
         if (!Objects.equals(string, this.subtitle)) {
            this.subtitle = string;
            return true;
         }
      }

      return false;
   }

   // Items with a sort key rank above those without; then items with display text rank higher.
   @Override
   public final int compare(Object object, Object object1) {
      PrioritizedItem first = (PrioritizedItem) object;
      PrioritizedItem second = (PrioritizedItem) object1;
      // The same reference, including two nulls, compares equal. A null item ranks below any
      // non-null one.
      if (first == second) {
         return 0;
      }
      if (first == null) {
         return -1;
      }
      if (second == null) {
         return 1;
      }

      // A key counts only when it is non-null and non-empty, so an empty key ranks like a missing
      // one. Example: keys "a" and "" give 1, which puts the first item after the second in an
      // ascending sort.
      String firstKey = first.sortKey;
      boolean firstHasKey = firstKey != null && !firstKey.isEmpty();
      String secondKey = second.sortKey;
      boolean secondHasKey = secondKey != null && !secondKey.isEmpty();
      if (firstHasKey && !secondHasKey) {
         return 1;
      }
      if (!firstHasKey && secondHasKey) {
         return -1;
      }

      // This step is reached only when both items have a key or neither does. Display text then
      // breaks the tie, and the result is 0 if that ties too.
      boolean firstHasText = first.hasDisplayText();
      boolean secondHasText = second.hasDisplayText();
      if (firstHasText && !secondHasText) {
         return 1;
      }
      if (!firstHasText && secondHasText) {
         return -1;
      }

      return 0;
   }

   public final boolean setTitle(String string) {
      synchronized (this) {
         if (!Objects.equals(string, this.title)) {
            this.title = string;
            return true;
         }
      }

      return false;
   }

   public final boolean setSummary(String string) {
      synchronized (this) {
         if (!Objects.equals(this.summary, string)) {
            this.summary = string;
            return true;
         }
      }

      return false;
   }

   /**
    * Returns true when title, subtitle or url is non-empty. The first check tests a null value and
    * so never makes the result true; label and summary are not looked at.
    */
   public final boolean hasDisplayText() {
      return !TextUtils.isEmpty((CharSequence) null)
         || !TextUtils.isEmpty(this.title)
         || !TextUtils.isEmpty(this.subtitle)
         || !TextUtils.isEmpty(this.url);
   }
}
