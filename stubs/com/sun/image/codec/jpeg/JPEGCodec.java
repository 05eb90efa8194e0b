/*
 * Stand-in for the old com.sun.image.codec.jpeg codec, which left the JDK and is served by no
 * registry. It does the real encoding with javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

  public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
    return new JPEGImageEncoder(out);
  }
}
