package com.hr.util;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * 应用唯一的数据库连接池，连接参数来自 portal.properties
 */
public class ConnectionPool {
  private static ConnectionPool pool = null;

  private Properties settings = new Properties();
  private ArrayList free = new ArrayList();

  private ConnectionPool() {
    try {
      InputStream in = ConnectionPool.class.getResourceAsStream("/portal.properties");
      settings.load(in);
      in.close();
    }
    catch (Exception e) {
      Log.error(e);
    }
  }

  public static synchronized ConnectionPool getPool() {
    if (pool == null) {
      pool = new ConnectionPool();
    }
    return pool;
  }

  public synchronized Connection getConnection() throws SQLException {
    if (!free.isEmpty()) {
      return (Connection) free.remove(free.size() - 1);
    }
    return DriverManager.getConnection(settings.getProperty("url"),
        settings.getProperty("user"), settings.getProperty("password"));
  }

  /**
   * 用完的连接放回池中
   */
  public synchronized void freeConnection(Connection conn) {
    if (conn != null) {
      free.add(conn);
    }
  }
}
