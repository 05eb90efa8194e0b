/*
 * Reads magazine issue entries from the info table through `InfoAdmin.getAllInfoArry`. The issue
 * date goes in `by9`, and either the fixed kind `'信息'` or a tag name goes in `by10`, and every
 * query is limited to the one scope id from `ZZconst`.
 */
package com.hr.mj;

import com.hr.info.ImageAdmin;
import com.hr.info.InfoAdmin;
import com.hr.info.ZZconst;
import com.hr.util.IncString;

public class MzzzInfo extends InfoAdmin{
  Object pool=null;
  public MzzzInfo(Object pool,String infoid) {
    super(pool);

  }

  // doubles single quotes so the value stays inside its SQL literal
  private static String escapeSql(String value){
    return value==null?null:value.replace("'","''");
  }

  /**
   *
   * @param qkdate 期刊日期
   */
  public String[][] getmzkwinfo(String qkdate){
    ZZconst zz=new ZZconst();
    // `infoscope` must equal the single comma-wrapped id exactly, not merely contain it, and at
    // most 50 rows from page 1 are returned.
    String whereSql=" where infoscope=',"+zz.getID()+",' and by9='"+escapeSql(qkdate)+"' and by10='信息' ";
    String[][] info=getAllInfoArry(50,1,whereSql,"order by by7,publishdate desc","id,title,by6,by8,by9,by10,publishdate");
    return info;
  }

  public String[] getContent(String qkdate,String tagNname,String rootHttpPath){
    ZZconst zz=new ZZconst();
    String whereSql=" where infoscope=',"+zz.getID()+",' and by9='"+escapeSql(qkdate)+"' and by10='"+escapeSql(tagNname)+"'";
    // Only the first matching row is fetched, with its id and content.
    String[][] info=getAllInfoArry(1,1,whereSql,"","id,content");
    if (info!=null&&info.length>0){
      // A missing or relative root is replaced with `/` before image paths in the content are
      // rewritten.
      if (rootHttpPath==null||!rootHttpPath.startsWith("/")){
        rootHttpPath="/";
      }
     info[0][1]=ImageAdmin.ConvertStrToPath(IncString.formatNull(info[0][1]), rootHttpPath);
     return IncString.formatNull(info[0]);
    }
    return null;
  }
  public String getQihao(String qkdate){
    // `qkdate` must contain a `-` with text after it. For example, `2008-03` becomes `2008年第03期`.
    String[] qihao = qkdate.split("-");
    String rtString =qihao[0]+"年第"+qihao[1]+"期" ;
    return rtString;
  }

}
