/*
 * Opens a Swing window with two coloured internal frames on different layers of its layered pane,
 * plus a button that renders that pane into an image and writes it as a JPEG file. The constructor
 * builds the frames and the button, registers this object as the button's listener and shows the
 * window. Each click runs actionPerformed, which calls saveFile to paint the pane at its current
 * size and encode the result.
 */
package com.hr.qwjs;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RasterFormatException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** 
 * 截取面板生成图像 
 *  
 */ 
public class Test extends JFrame implements ActionListener { 
    private static final String LAYERED_PANE_PATH = "c:\\layeredPane.jpg"; 

    public Test() { 
        super("A test"); 
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
 
        // 把面板背景设为不透明 
        JLayeredPane lp = getLayeredPane(); 
        // An opaque layered pane paints its own background, so the saved image has no unpainted
        // gaps around the internal frames.
        lp.setOpaque(true); 
         
        // 添加测试内部面板 
        addInternalFrame("Frame 1", 50, 50, JLayeredPane.DEFAULT_LAYER, Color.CYAN); 
        // PALETTE_LAYER sits above DEFAULT_LAYER, so Frame 2 is drawn over Frame 1 where the two
        // 200-pixel squares overlap (Frame 1 at 50,50 and Frame 2 at 150,100).
        addInternalFrame("Frame 2", 150, 100, JLayeredPane.PALETTE_LAYER, Color.MAGENTA); 
         
        JPanel cp = (JPanel) getContentPane(); 
        JButton saveImage = new JButton("Save image"); 
        saveImage.addActionListener(this); 
        cp.add(saveImage, BorderLayout.SOUTH); 
         
        pack(); 
        // The fixed 400 by 400 size replaces whatever size pack just computed.
        setSize(new Dimension(400, 400)); 
        setLocationRelativeTo(null); 
        setVisible(true); 
    } 

    public void actionPerformed(ActionEvent ae) { 
        saveFile(); 
    } 
     
    // 添加测试内部面板 
    private void addInternalFrame(String name, int x, int y, Integer level, Color background) { 
        JInternalFrame iFrame = new JInternalFrame(name, true, true, true, true); 
        iFrame.setBounds(x, y, 200, 200); 
        iFrame.setBackground(background); 
        iFrame.setVisible(true); 
        // The Integer picks the layer, and the position argument 1 only orders the frame among
        // others in that same layer.
        getLayeredPane().add(iFrame, level, 1); 
    } 
     
    // 把面板生成图片 
    public void saveFile() { 
        File file = new File(LAYERED_PANE_PATH); 
        if (file.exists()) 
            file.delete(); 
        JLayeredPane lp = getLayeredPane(); 
        int width = lp.getWidth(); 
        int height = lp.getHeight(); 
        // The image takes the pane's size at the moment of the click, so resizing the window
        // changes the saved dimensions.
        BufferedImage img = (BufferedImage) lp.createImage(width, height); 
        Graphics g = img.getGraphics(); 
        // An existing clip is widened to the whole image so that paint covers every pixel.
        if (g.getClipBounds() != null) 
            g.setClip(0, 0, width, height); 
        lp.paint(g); 
        try (FileOutputStream fos = new FileOutputStream(file)) { 
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(fos); 
            encoder.encode(img); 
            fos.flush(); 
        } catch (IOException ioe) { 
            ioe.printStackTrace(); 
        } catch (RasterFormatException ife) { 
            ife.printStackTrace(); 
        } 
    } 
     
    public static void main(String[] args) { 
        // The window is built on the event dispatch thread, where Swing expects its components to
        // be created.
        SwingUtilities.invokeLater(new Runnable() { 
            public void run() { 
                new Test(); 
            } 
        }); 
    } 
}
