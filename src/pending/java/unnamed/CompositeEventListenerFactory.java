/*
 * OkHttp EventListener.Factory that, for each call, asks every wrapped factory for its own
 * listener. It hands the resulting list, together with the context, to a NetworkMetricsListener.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;

public final class CompositeEventListenerFactory implements EventListener.Factory {
   public final Context context;
   public final List<EventListener.Factory> listeners;

   public CompositeEventListenerFactory(Context context, ArrayList factories) {
      super();
      this.context = context;
      List unmodifiable;
      if (factories == null) {
         unmodifiable = null;
      } else {
         // An unmodifiable view over the caller's list, so later changes the caller makes to that
         // list still show through; a null list stays null.
         unmodifiable = Collections.unmodifiableList(factories);
      }

      this.listeners = unmodifiable;
   }

   @Override
   public final EventListener create(Call call) {
      ArrayList created;
      if (this.listeners != null) {
         // Sized to the factory count and filled in factory order; with no factory list, null is
         // passed on instead of an empty list.
         created = new ArrayList(this.listeners.size());
         Iterator iterator = this.listeners.iterator();

         while (iterator.hasNext()) {
            created.add(((EventListener.Factory)iterator.next()).create(call));
         }
      } else {
         created = null;
      }

      return new NetworkMetricsListener(this.context, created);
   }
}
