package com.hr.util;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 按 "root/节点/子节点" 形式的路径读取 XML
 */
public class HrXml {
  private Element root = null;

  public HrXml(File file) throws Exception {
    root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
  }

  /**
   * @return 路径所指节点的子元素，每行 {名称, 值}；节点不存在时为空数组
   */
  public String[][] getNodeArr(String path, String attrName, String attrValue) {
    ArrayList rows = new ArrayList();
    Element node = find(path);
    if (node != null) {
      for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element) {
          rows.add(new String[] {n.getNodeName(), n.getTextContent().trim()});
        }
      }
    }
    return (String[][]) rows.toArray(new String[rows.size()][]);
  }

  /**
   * @return 路径所指节点的文本，节点不存在时为 ""
   */
  public String myNodeValue(String path) {
    Element node = find(path);
    return node == null ? "" : node.getTextContent().trim();
  }

  private Element find(String path) {
    String[] names = IncString.allSplit(path, "/");
    if (names.length == 0 || !names[0].equals(root.getNodeName())) {
      return null;
    }
    Element node = root;
    for (int i = 1; i < names.length && node != null; i++) {
      Element next = null;
      for (Node n = node.getFirstChild(); n != null && next == null; n = n.getNextSibling()) {
        if (n instanceof Element && n.getNodeName().equals(names[i])) {
          next = (Element) n;
        }
      }
      node = next;
    }
    return node;
  }
}
