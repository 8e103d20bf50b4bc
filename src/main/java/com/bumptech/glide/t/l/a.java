/*
 * Builds object pools on top of the d.g.l.e_2 pool interface, whose a(item) releases an item and
 * b() acquires one. The e_2 wrapper asks the inner pool first and falls back to a d_2 factory when
 * it comes back empty. It runs a g_2 resetter on every release. For items implementing f_2 it also
 * calls d().b(false) when the item is acquired and d().b(true) when it is released. d() builds
 * such pools with no resetter, and f() builds list pools that clear each list on release.
 */
package com.bumptech.glide.t.l;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class a {
   /**
    * A do-nothing resetter, cast by c() to any element type; this is valid because it never
    * touches the item.
    */
   private static final g_2<Object> a = new g_2<Object>() {
      public void a(Object object) {
      }
   };

   private static <T> d.g.l.e_2<T> b(d.g.l.e_2<T> pool, d_2<T> factory, g_2<T> resetter) {
      return new e_2<>(pool, factory, resetter);
   }

   private static <T extends f_2> d.g.l.e_2<T> a(d.g.l.e_2<T> pool, d_2<T> factory) {
      return b(pool, factory, c());
   }

   private static <T> g_2<T> c() {
      return (g_2<T>)a;
   }

   /**
    * Pools f_2 items whose state needs no reset; the f_2 flag updates in e_2 still run.
    */
   public static <T extends f_2> d.g.l.e_2<T> d(int size, d_2<T> factory) {
      return a(new d.g.l.g_2<>(size), factory);
   }

   public static <T> d.g.l.e_2<List<T>> e() {
      // Default capacity of 20 lists.
      return f(20);
   }

   public static <T> d.g.l.e_2<List<T>> f(int size) {
      // Clearing on release means every list handed out by b() starts empty, whether it is new or
      // reused.
      return b(new d.g.l.g_2<>(size), new d_2<List<T>>() {
         public List<T> a() {
            return new ArrayList<>();
         }
      }, new g_2<List<T>>() {
         public void a(List<T> list) {
            list.clear();
         }
      });
   }

   public interface d_2<T> {
      T a();
   }

   private static final class e_2<T> implements d.g.l.e_2<T> {
      private final d_2<T> a;
      private final d.g.l.e_2<T> c;
      private final g_2<T> b;

      e_2(d.g.l.e_2<T> pool, d_2<T> factory, g_2<T> resetter) {
         this.c = pool;
         this.a = factory;
         this.b = resetter;
      }

      /**
       * Release order: mark the f_2 item, reset it, then offer it to the inner pool; the inner
       * pool's result is returned as is.
       */
      public boolean a(T item) {
         if(item instanceof f_2) {
            ((f_2)item).d().b(true);
         }

         this.b.a(item);
         return this.c.a(item);
      }

      /**
       * Acquire: a null from the inner pool means it had nothing stored, so the factory makes a
       * new item, logged at verbose level 2 under the "FactoryPools" tag.
       */
      public T b() {
         T item = this.c.b();
         if(item == null) {
            item = this.a.a();
            if(Log.isLoggable("FactoryPools", 2)) {
               StringBuilder message = new StringBuilder();
               message.append("Created new ");
               message.append(item.getClass());
               Log.v("FactoryPools", message.toString());
            }
         }

         // Runs for reused and new items alike, so every f_2 item leaves the pool with b(false)
         // applied.
         if(item instanceof f_2) {
            ((f_2)item).d().b(false);
         }

         return item;
      }
   }

   public interface f_2 {
      c_2 d();
   }

   public interface g_2<T> {
      void a(T item);
   }
}
