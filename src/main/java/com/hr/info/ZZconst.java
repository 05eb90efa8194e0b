package com.hr.info;

import com.hr.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * 杂志栏目的设置
 */
public class ZZconst {

  /**
   * @return 杂志栏目的 id，取自 portal.properties 的 zz.id
   */
  public String getID() {
    Properties settings = new Properties();
    try {
      InputStream in = ZZconst.class.getResourceAsStream("/portal.properties");
      settings.load(in);
      in.close();
    }
    catch (Exception e) {
      Log.error(e);
    }
    return settings.getProperty("zz.id");
  }
}
