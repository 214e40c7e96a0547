/*
 * Wraps one of three payloads, a Bitmap, a byte array or a File, behind the Resource interface.
 * The kind field, fixed by whichever constructor runs, decides in every method how data is cast,
 * typed and sized, so the switch statements rely on data always matching kind.
 */
package app.resource;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class DataResource implements Resource {
   // 0 = bitmap, 1 = byte array, 2 = file
   public final int kind;
   public final Object data;

   public DataResource(Bitmap data) {
      this.kind = 0;
      this.data = data;
   }

   public DataResource(File data) {
      this.kind = 2;
      Preconditions.checkNotNull(data, "Argument must not be null");
      this.data = data;
   }

   public DataResource(byte[] data) {
      this.kind = 1;
      Preconditions.checkNotNull(data, "Argument must not be null");
      this.data = data;
   }

   @Override
   public final Class getResourceClass() {
      switch (this.kind) {
         case 0:
            return Bitmap.class;
         case 1:
            return byte[].class;
         default:
            // Returns the runtime class of the stored file, so a File subclass is reported as that
            // subclass rather than as File.
            return ((File)this.data).getClass();
      }
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0:
            return (Bitmap)this.data;
         case 1:
            return (byte[])this.data;
         default:
            return (File)this.data;
      }
   }

   @Override
   public final int getSize() {
      switch (this.kind) {
         case 0:
            return Util.getBitmapByteSize((Bitmap)this.data);
         case 1:
            // Byte arrays report their length, so a 4096-element array counts as 4096; files
            // always count as 1, since only the File reference is held.
            return ((byte[])this.data).length;
         default:
            return 1;
      }
   }

   // Nothing to release for any kind
   @Override
   public final void recycle() {
      switch (this.kind) {
         case 0:
            break;
         default:
            return;
      }
   }
}
