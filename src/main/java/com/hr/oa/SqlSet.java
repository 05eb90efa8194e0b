package com.hr.oa;

import com.hr.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class SqlSet {

  /**
   * 把文本按 gb2312 编码写入文件
   */
  public static void writeTextFieldToFile(String text, String file) {
    try {
      Writer out = new OutputStreamWriter(new FileOutputStream(file), "gb2312");
      out.write(text);
      out.close();
    }
    catch (Exception e) {
      Log.error(e);
    }
  }
}
