package com.evdador.android.tracking.session;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public abstract class AuthoritativeTrackerSessionKt {
   /**
    * Returns the 32-byte SHA-256 digest. Each call gets its own MessageDigest from getInstance, so
    * callers never share digest state.
    */
   public static final byte[] sha256(byte[] bytes) throws NoSuchAlgorithmException {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] hash = digest.digest(bytes);
      return hash;
   }

   /** Lower-case hex encoding, two digits per byte, no separator. */
   public static final String toHex(byte[] bytes) throws IOException {
      StringBuilder builder = new StringBuilder();
      String separator = "";
      builder.append("");
      int index = 0;

      for (byte element : bytes) {
         index++;
         if (index > 1) {
            builder.append(separator);
         }

         // Bytes format as unsigned two-digit hex, so (byte)-1 gives "ff" and {0x0a, -1} gives
         // "0aff". An empty array gives "".
         builder.append(String.format("%02x", Arrays.copyOf(new Object[]{element}, 1)));
      }

      builder.append("");
      return builder.toString();
   }
}
