package com.hr.qwjs;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public class SnapshotToolTest {

  @org.junit.Test
  public void saveImageWritesTheLayeredPaneAsAJpeg() throws Exception {
    File file = new File("c:\\layeredPane.jpg");
    file.delete();
    Test.main(new String[0]);
    SwingUtilities.invokeAndWait(() -> { });
    Test frame = null;
    for (Frame f : Frame.getFrames()) {
      if (f instanceof Test && f.isVisible()) {
        frame = (Test) f;
      }
    }
    assertEquals(400, frame.getWidth());
    JButton save = (JButton) frame.getContentPane().getComponent(0);
    assertEquals("Save image", save.getText());
    SwingUtilities.invokeAndWait(save::doClick);
    JLayeredPane pane = frame.getLayeredPane();
    BufferedImage image = ImageIO.read(file);
    assertEquals(pane.getWidth(), image.getWidth());
    assertEquals(pane.getHeight(), image.getHeight());
    int cyan = image.getRGB(100, 200);
    int magenta = image.getRGB(300, 250);
    assertTrue(Integer.toHexString(cyan), (cyan >> 16 & 0xff) < 60 && (cyan >> 8 & 0xff) > 200 && (cyan & 0xff) > 200);
    assertTrue(Integer.toHexString(magenta), (magenta >> 16 & 0xff) > 200 && (magenta >> 8 & 0xff) < 60 && (magenta & 0xff) > 200);
    frame.dispose();
  }
}
