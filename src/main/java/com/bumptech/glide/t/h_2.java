/*
 * Passes reads through to another stream but, after mark(readLimit), lets at most readLimit bytes
 * be read or skipped before it reports end of stream. The remaining budget is kept in one field.
 * a() clamps a request to that budget, and e() subtracts what was actually consumed. reset() lifts
 * the cap again.
 */
package com.bumptech.glide.t;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class h_2 extends FilterInputStream {
   /**
    * Bytes still allowed since the last mark; Integer.MIN_VALUE means no mark is active and there
    * is no cap.
    */
   private int b = Integer.MIN_VALUE;

   public h_2(InputStream stream) {
      super(stream);
   }

   /**
    * Clamps a request, for example with 10 bytes left a request of 16 becomes 10; with 0 left it
    * returns -1 to signal that the budget is used up.
    */
   private long a(long count) {
      int current = this.b;
      if(current == 0) {
         count = -1L;
      } else if(current != Integer.MIN_VALUE && count > (long)current) {
         count = (long)current;
      }

      return count;
   }

   /**
    * A count of -1 comes from an underlying read that hit end of stream, so it is ignored rather
    * than being added back to the budget.
    */
   private void e(long count) {
      int current = this.b;
      if(current != Integer.MIN_VALUE && count != -1L) {
         this.b = (int)((long)current - count);
      }

   }

   public int available() throws IOException {
      int current = this.b;
      int result;
      if(current == Integer.MIN_VALUE) {
         result = super.available();
      } else {
         // Never promises more than the marked budget, even if the wrapped stream has more
         // buffered.
         result = Math.min(current, super.available());
      }

      return result;
   }

   public synchronized void mark(int readLimit) {
      super.mark(readLimit);
      // For example, mark(10) followed by read(buf, 0, 16) reads at most 10 bytes, and the next
      // read returns -1.
      this.b = readLimit;
   }

   public int read() throws IOException {
      int result;
      if(this.a(1L) == -1L) {
         result = -1;
      } else {
         result = super.read();
         this.e(1L);
      }

      return result;
   }

   public int read(byte[] buffer, int offset, int length) throws IOException {
      // The clamped length replaces the caller's length, so the wrapped stream is never asked for
      // more than the budget.
      if((length = (int)this.a((long)length)) == -1) {
         offset = -1;
      } else {
         offset = super.read(buffer, offset, length);
         this.e((long)offset);
      }

      return offset;
   }

   public synchronized void reset() throws IOException {
      super.reset();
      // After a reset reads are uncapped until mark is called again.
      this.b = Integer.MIN_VALUE;
   }

   public long skip(long count) throws IOException {
      count = this.a(count);
      // An exhausted budget reports 0 skipped instead of -1, as skip requires.
      if(count == -1L) {
         count = 0L;
      } else {
         count = super.skip(count);
         this.e(count);
      }

      return count;
   }
}
