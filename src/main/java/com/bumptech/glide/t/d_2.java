/*
 * Wraps another InputStream so that read and skip never throw: an IOException is stored in a field
 * and reported as end of stream (-1) or as zero bytes skipped, and callers fetch it afterwards
 * with a(). Instances are recycled through a static queue. e() takes one from the queue, or makes
 * a new one, and attaches the stream; i() detaches it and puts the wrapper back. A wrapper must
 * not be used after i(), because its stream reference is null by then.
 */
package com.bumptech.glide.t;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class d_2 extends InputStream {
   /**
    * Released wrappers waiting for reuse, shared by every thread; each poll and offer locks on the
    * queue itself.
    */
   private static final Queue<d_2> d = k_2.f(0);
   /**
    * Last IOException caught by a read or skip; null until one happens, and reset to null by i().
    */
   private IOException c;
   private InputStream b;

   d_2() {
   }

   /**
    * Acquire: an empty queue makes poll return null, so a fresh wrapper is built; either way the
    * given stream becomes its delegate.
    */
   public static d_2 e(InputStream stream) {
      Queue queue = d;
      d_2 pooled;
      synchronized(queue) {
         pooled = (d_2)d.poll();
      }

      d_2 result = pooled;
      if (pooled == null) {
         result = new d_2();
      }

      result.o(stream);
      return result;
   }

   public int available() throws IOException {
      return this.b.available();
   }

   public void close() throws IOException {
      this.b.close();
   }

   public IOException a() {
      return this.c;
   }

   public void mark(int readLimit) {
      this.b.mark(readLimit);
   }

   public boolean markSupported() {
      return this.b.markSupported();
   }

   /**
    * Both fields are cleared before the wrapper is queued, so the next user of this instance
    * neither sees an old exception nor reaches the old stream; the delegate itself is not closed
    * here.
    */
   public void i() {
      this.c = null;
      this.b = null;
      Queue queue = d;
      synchronized(queue) {
         d.offer(this);
      }
   }

   /**
    * A failure returns -1, which looks the same as end of stream; call a() to tell the two apart.
    */
   public int read(byte[] buffer) {
      int read;
      try {
         read = this.b.read(buffer);
      } catch (IOException ex) {
         this.c = ex;
         read = -1;
      }

      return read;
   }

   public int read(byte[] buffer, int offset, int length) {
      try {
         offset = this.b.read(buffer, offset, length);
      } catch (IOException ex) {
         this.c = ex;
         offset = -1;
      }

      return offset;
   }

   public int read() {
      int read;
      try {
         read = this.b.read();
      } catch (IOException ex) {
         this.c = ex;
         read = -1;
      }

      return read;
   }

   public synchronized void reset() throws IOException {
      this.b.reset();
   }

   /**
    * A failure reports 0 bytes skipped and leaves the exception for a().
    */
   public long skip(long count) {
      long skipped;
      try {
         skipped = this.b.skip(count);
      } catch (IOException ex) {
         this.c = ex;
         skipped = 0L;
      }

      return skipped;
   }

   void o(InputStream stream) {
      this.b = stream;
   }
}
