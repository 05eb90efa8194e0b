package com.hr.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * 数据库操作基类：按调用者给出的 SQL 查询，连接用完放回连接池
 */
public class BaseDataOP {
  protected Object pool = null;

  public BaseDataOP(Object pool) {
    this.pool = pool;
  }

  /**
   * @return 第一行；没有数据时为与列数同宽的 null 数组，语句出错时为 null
   */
  public String[] queryLine(String sql) {
    String[][] rows = query(sql, 1, true, new Object[0]);
    return rows == null ? null : rows[0];
  }

  /**
   * @return 每一行的第一列
   */
  public String[] queryColumn(String sql) {
    String[][] rows = queryRowAndCol(sql);
    String[] column = new String[rows.length];
    for (int i = 0; i < rows.length; i++) {
      column[i] = rows[i][0];
    }
    return column;
  }

  /**
   * @param params 依次代替 SQL 中的 ?
   * @return 所有行，没有数据或出错时为空数组
   */
  public String[][] queryRowAndCol(String sql, Object... params) {
    String[][] rows = query(sql, 0, false, params);
    return rows == null ? new String[0][] : rows;
  }

  /**
   * @return 第一行第一列，没有时为 null
   */
  public String querySingleData(String sql) {
    String[] line = queryLine(sql);
    return line == null || line.length == 0 ? null : line[0];
  }

  public int getResultRowCount(String sql) {
    return queryRowAndCol(sql).length;
  }

  /**
   * 执行更新语句
   * @return 执行成功为 true
   */
  public boolean Exec(String sql, Object... params) {
    Connection conn = null;
    try {
      conn = ((ConnectionPool) pool).getConnection();
      PreparedStatement st = prepare(conn, sql, params);
      st.executeUpdate();
      st.close();
      return true;
    }
    catch (Exception e) {
      Log.error(sql);
      Log.error(e);
      return false;
    }
    finally {
      ((ConnectionPool) pool).freeConnection(conn);
    }
  }

  private PreparedStatement prepare(Connection conn, String sql, Object[] params) throws Exception {
    PreparedStatement st = conn.prepareStatement(sql);
    for (int i = 0; i < params.length; i++) {
      st.setObject(i + 1, params[i]);
    }
    return st;
  }

  /**
   * @param max 最多取几行，0 为不限
   * @param nullRow 没有数据时是否给出一行 null
   * @return 出错时为 null
   */
  private String[][] query(String sql, int max, boolean nullRow, Object[] params) {
    Connection conn = null;
    try {
      conn = ((ConnectionPool) pool).getConnection();
      PreparedStatement st = prepare(conn, sql, params);
      ResultSet rs = st.executeQuery();
      int cols = rs.getMetaData().getColumnCount();
      ArrayList rows = new ArrayList();
      while ((max == 0 || rows.size() < max) && rs.next()) {
        String[] row = new String[cols];
        for (int i = 0; i < cols; i++) {
          row[i] = rs.getString(i + 1);
        }
        rows.add(row);
      }
      if (rows.isEmpty() && nullRow) {
        rows.add(new String[cols]);
      }
      st.close();
      return (String[][]) rows.toArray(new String[rows.size()][]);
    }
    catch (Exception e) {
      Log.error(sql);
      Log.error(e);
      return null;
    }
    finally {
      ((ConnectionPool) pool).freeConnection(conn);
    }
  }
}
