/*
 * Stand-in for the old com.sun.image.codec.jpeg codec, which left the JDK and is served by no
 * registry. It does the real encoding with javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {
  private final OutputStream out;

  JPEGImageEncoder(OutputStream out) {
    this.out = out;
  }

  /** Writes the image to the stream as a JPEG; an alpha channel is dropped, as JPEG has none. */
  public void encode(BufferedImage image) throws IOException {
    BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
    rgb.getGraphics().drawImage(image, 0, 0, null);
    if (!ImageIO.write(rgb, "jpg", out)) {
      throw new IOException("no JPEG writer");
    }
  }
}
