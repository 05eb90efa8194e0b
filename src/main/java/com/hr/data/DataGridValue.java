package com.hr.data;

import com.hr.info.InfoAdmin;

/**
 * 栏目信息列表的数据
 */
public class DataGridValue {
  public String toRootCD = "";

  /**
   * @return 栏目最新的 rows 条信息：id,title,publishdate,countnum,by1 和所在表的序号
   */
  public String[][] getDataArr(String itemid, int rows, Object pool, int UserId_sess) {
    InfoAdmin ia = new InfoAdmin(pool);
    return ia.getAllInfoArry(rows, 1, " where publishdate>' ' and publishdate is not null and infoscope like ?",
        " order by publishdate desc", "id,title,publishdate,countnum,by1", "%," + itemid + ",%");
  }

  /**
   * @return 总页数
   */
  public static int getMaxInt(int count, int rows) {
    return (count + rows - 1) / rows;
  }
}
