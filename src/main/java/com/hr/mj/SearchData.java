/*
 * Builds the SQL filter for an article search, runs a paged query through InfoAdmin and keeps the
 * page-navigation markup from PictureNews in buttoninfo. Keywords become OR-ed title LIKE tests.
 * For a whole-library search, the chosen column and every column below it become OR-ed infoscope
 * LIKE tests; the columns below are found by following superior_id links. getAllTabNames
 * separately lists the InfoList table names up to the configured maximum table index.
 */
package com.hr.mj;

import com.hr.info.InfoAdmin;
import com.hr.util.BaseDataOP;
import com.hr.util.IncString;
import com.hr.util.tab;

/**
 * <p>Title: 数据库搜索操作</p>
 * <p>Description: 提供普通链接和全库链接许可下的资料查询操作</p>
 */
public class SearchData extends BaseDataOP {

  /**
   * 提供普通库和全库搜索的翻页信息(普通库信息,和全库)
   */
  public String buttoninfo = "";

  /**
   * 构造函数
   * @param pool Object 数据库连接
   */
  public SearchData(Object pool) {
    super(pool);
  }

  /**
   * 按关键词以及类型获到普通库还是全库(含有权限出处理)
   * @param keys String
   * @param rows int
   * @param offset int
   * @param type String 0是普通库的处理 ,1 是全库的处理
   * @return String[][]
   */
  public String[][] getAllSearchData(int userid, int itemID, BaseDataOP op,
                                     String keys, int rows, int offset,
                                     String type) {
    String[][] tempDataArr = null;
    InfoAdmin ia = new InfoAdmin(this.pool);
    PictureNews pic = new PictureNews(this.pool);
    //按空格拆分关键词，生成标题搜索条件
    String[] keysArr = IncString.allSplit(keys, " ");
    // Example: keys "a b" gives " and (title like '%a%'  or title like '%b%' )"; if the split
    // yields no words the string stays empty and no title filter is added.
    String keysql = "";
    for (int i = 0; i < keysArr.length; i++) {
      //单引号转义，防止拼接进SQL语句时被注入
      String key = keysArr[i].replace("'", "''");
      if (keysql.equals("")) {
        keysql = (new StringBuffer(" and (title like '%").append(key).append("%' ")).toString();

      }
      else {
        keysql = (new StringBuffer(keysql)).append(" or title like '%").append(key).append("%' ").toString();
      }
    }
    if (!keysql.trim().equals("") && keysql.trim().length() > 0) { //关键词条件非空时补上右括号
      keysql = (new StringBuffer(keysql)).append(")").toString();

    }
    //按照当前账号权限取到各个允许ID下所有的栏目开放的ID
    String itemidStr = getAllChildIDs(userid, itemID, op);
    // The given itemID is searched with its child columns, or alone when it has none.
    if (itemidStr == null || itemidStr == "" ||
        itemidStr.length() < 1) {
      itemidStr = String.valueOf(itemID);
    }
    else {
      itemidStr = itemID + "," + itemidStr;
    }
    // Example: itemID 5 with descendants "7,9" yields the array ["5","7","9"].
    String[] itemidArr = IncString.allSplit(itemidStr, ",");
    //普通库搜索
    String whereSql = (new StringBuffer(" where (publishdate>' ' and publishdate is not null)").append(keysql)).toString();
    String orderby = " order by  publishdate Desc";
    String filednames = "id,title,publishdate,countnum";
    //类信息的处理
    //搜索出当前所有开放栏目夹的信息类的资料
    String whereSqlById = "";
    // Each ID is wrapped in commas, so a row matches only when its infoscope holds the ID between
    // commas; IDs 5 and 7 give " and (infoscope like '%,5,%' or infoscope like '%,7,%')".
    for (int i = 0; i < itemidArr.length; i++) {
      if (whereSqlById.equals("")) {
        whereSqlById = (new StringBuffer(" and (infoscope like '%,").append(itemidArr[i]).append(",%'")).toString();

      }
      else {
        whereSqlById = (new StringBuffer(whereSqlById)).append(" or infoscope like '%,").append(itemidArr[i]).append(
            ",%'").toString();
      }
    }
    if (!whereSqlById.equals("") && whereSqlById.length() > 0) {
      whereSqlById = (new StringBuffer(whereSqlById)).append(")").toString();
    }
    // A type other than "0" or "1" leaves sql empty, so both queries run with no where clause at
    // all.
    String sql = "";
    if (type.equals("0")) { //普通库
      sql = whereSql;
    }
    else if (type.equals("1")) { //全库搜索
      sql = whereSql.concat(whereSqlById);
    }
    // buttoninfo is overwritten on every call, so callers read it after this method returns; the
    // navigation and the data query use the same sql, rows and offset, so they describe the same
    // page.
    buttoninfo = pic.getTurnPageByWhere(sql, rows, offset);
    tempDataArr = ia.getAllInfoArry(rows, offset, sql, orderby,
                                    filednames);
    return tempDataArr;
  }

  /**
     * 找到下级ID
     * @param UserId_sess int 登录帐号ID
     * @param iID    int 栏目ID
     * @param op BaseDataOP 数据库操作对象
     * @return String
     **/
    public static String getAllChildIDs(int UserId_sess, int iID,BaseDataOP op) {

        // Collects descendants depth-first: each child ID is followed at once by its own
        // descendants. Example: the children of 1 are 2 and 3, and 4 sits under 2, so the result
        // is "2,4,3". UserId_sess is only passed on to the recursive calls.
        String sql = "select id from " + tab.get("sysinfo", "runadmin") + " where superior_id=" +
            iID ;
        String[] arr = op.queryColumn(sql);
        String returnIDs = ""; //得到的ID

        int iTempID = 0;

        for (int i = 0; i < arr.length; i++) {
      iTempID = IncString.formatInt(arr[i]);
      // IDs that formatInt turns into 0 or less are skipped together with their subtrees; the
      // recursion stops at a level whose query returns no positive IDs.
      if(iTempID > 0){
        if(returnIDs.equals("")){
          returnIDs =iTempID+"";
        }
        else{
          returnIDs = returnIDs + "," + iTempID;
        }

        String childIDss = getAllChildIDs(UserId_sess, iTempID,op);
        if(!childIDss.equals("")){
          if(returnIDs.endsWith(",")){
            returnIDs = returnIDs + childIDss;
          }
          else{
            returnIDs = returnIDs + "," + childIDss;
          }
        }

      }

        }
        return returnIDs;
    }

  /**
   * 获取出全库的表名
   * @return String[]
   */
  public String[] getAllTabNames() {
    String tabflag = "";
    String tabs = "";
    String tabname[] = null;
    int tabMaxId = IncString.formatNull(querySingleData("select tabMaxId from " +
        tab.get("InfoConfig", "runInfo")), 1);
    // Produces tabMaxId+1 names: for tabMaxId 2 the list is InfoList, InfoList_1, InfoList_2.
    // These are bare names, not passed through tab.get the way the other queries map their tables.
    for (int i = 0; i <= tabMaxId; i++) {
      tabflag = "";
      if (i == 0) {
        tabs = "InfoList";
      }
      else {
        tabflag = "_".concat(String.valueOf(i));
        tabs = (new StringBuffer(tabs)).append(",").append("InfoList".concat(tabflag)).toString();
      }
    }
    tabname = IncString.allSplit(tabs, ",");
    return tabname;
  }
  public static void main(String[] args) {
  }
}
