/*
 * Builds HTML fragments and runs SQL for a portal's information, user and work-order pages.
 * Information articles are spread over a base table InfoList and numbered tables InfoList_1 up to
 * the tabMaxId stored in InfoConfig, so most lookups either loop over those tables or combine a
 * table index with a row id as "index-id". Article links, picture lists, notices and paging bars
 * use the shared dgv, ia and toRootCD fields. getPageInfoData leaves the paging HTML in
 * buttoninfo, and a non-empty isContent makes getPictureNewsByItemID also return plain-text
 * content. Other methods build a permission-driven menu from an XML file, a user roster with
 * grants, work-order exports, and bulk rewrites of article item scopes.
 */
package com.hr.mj;

import com.hr.basic.Parm;
import com.hr.data.DataGridValue;
import com.hr.info.ImageAdmin;
import com.hr.info.InfoAdmin;
import com.hr.qwjs.Html2Text;
import com.hr.util.BaseDataOP;
import com.hr.util.ConnectionPool;
import com.hr.util.HrXml;
import com.hr.util.IncString;
import com.hr.util.Log;
import com.hr.util.Md5;
import com.hr.util.PathUtil;
import com.hr.util.RowBean;
import com.hr.util.Str;
import com.hr.util.tab;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Extends BaseDataOP, whose query helpers (querySingleData, queryLine, queryColumn,
 * queryRowAndCol, Exec, getResultRowCount) run against the pool passed to the constructor.
 */
public class PictureNews extends BaseDataOP{

    /**
     * Row source for item listings; its getDataArr rows are read by column position throughout (0
     * id, 1 title, 4 picture path, 5 or last column table index).
     */
    DataGridValue dgv = null;
    InfoAdmin ia = null;
    /**
     * Root path prefix for every generated link and image URL, copied once from dgv at
     * construction.
     */
    String toRootCD;
    /**
     * Starts empty; setting it to any non-empty value before getPictureNewsByItemID makes that
     * method also fill picData[4] with the article's plain-text content.
     */
    public  String isContent;
    /**
     * Output slot written by getPageInfoData with the paging bar HTML for the same query, so read
     * it only after that call.
     */
    public String buttoninfo;
    /**
     * dgv and ia are created here, and toRootCD is copied from dgv, so every later method can rely
     * on all three being set.
     */
    public PictureNews(Object pool)
    {
        super(pool);

        dgv = new DataGridValue();
        ia = new InfoAdmin(pool);
        toRootCD = dgv.toRootCD;
        isContent = "";
    }

    /**
     * Returns a single 7-column row [id, title, col2, col3, picture, table index, plain-text
     * content] chosen from the item's rows starting at position begin, or null when none of them
     * has a picture.
     */
    public String[][] getPicNewsData(String itemid,int begin)
    {
        // For positive begin, rows ends up equal to begin (begin 3 asks for 3 rows and the scan
        // starts at index 2); begin 0 asks for one row and scans from index 0. A negative begin
        // would make the scan start at a negative index, so callers pass begin >= 0.
        int rows = 1;
        if(begin>0){
            rows += (begin-1);
        }else if(begin==0){
            begin = 1;
        }
        String[][] tempData = dgv.getDataArr(itemid,rows,pool,-1);
        String[][] picData = null;
        int j = 0;
        if(j<2){
            if(tempData!=null&&tempData.length>0){
                // Each row with a non-empty picture replaces picData, so when several qualify the
                // last one in the scanned range is returned.
                for(int i=begin-1;i<tempData.length;i++){
                    if(tempData[i][4]!=null&&!tempData[i][4].equals("")){
                        picData = new String[1][7];
                        picData[0][0] = tempData[i][0];     //id
                        picData[0][1] = tempData[i][1];     //title
                        picData[0][2] = tempData[i][2];
                        picData[0][3] = tempData[i][3];
                        picData[0][4] = tempData[i][4];
                        picData[0][5] = tempData[i][5];     //tabindex
                        String flag = "";
                        // Table index "0" means the base InfoList table; any other index n selects
                        // InfoList_n, e.g. "2" gives InfoList_2.
                        if(!picData[0][5].equals("0")){
                            flag = new StringBuffer("_").append(picData[0][5]).toString();
                        }
                        String sql = new StringBuffer("select content from ").append(
                            tab.get(new StringBuffer("InfoList").append(flag).toString(),"RunInfo")
                        ).append(" where id=").append(IncString.formatInt(picData[0][0])).toString();
                        String content = querySingleData(sql);
                        // The stored content is HTML; Html2Text reduces it to plain text for
                        // display under the picture.
                        picData[0][6] = Html2Text.html2text(content);
                        j++;
                    }
                }

                return picData;
            }
            else{
            return picData;
            }
        }


        return picData;
    }

    /**
     * 根据传入参数获取超链接的字符串
     * id 生成htef的对象ID
     * itemid 要显示当前的超链接的itemid
     * name 显示的名称
     * style 加粗字符串
     * target 超链接打开的方式
     * resmenu 二级菜单的参数
     * @param href
     * @param id
     * @param itemid
     * @param name
     * @return
     */
    public static String getHref(String href,int id,int itemid,String name,String style,String target,String resmenu)
    {
        String returnStr = "";

        // The cell for the currently selected item is plain text with the caller's style
        // attributes and no link. All other cells become links with mouse handlers that open the
        // sub-menu named by resmenu.
        if(id==itemid){
            returnStr = new StringBuffer("<td ")
                        .append(style)
                        .append(">")
                        .append(name)
                        .append("</td>")
                        .toString();
        }else{
            returnStr = new StringBuffer("<td class=\"lsdcmenu\" onmouseover=\"xshowMenu('")
                        .append(resmenu)
                        .append("',0)\" onmouseout=\"xhideMenu(0)\"><a href='")
                        .append(href)
                        .append("' target='")
                        .append(target)
                        .append("' class='lsdcmenu'>")
                        .append(name)
                        .append("</a></td>")
                        .toString();
        }

        return returnStr;

    }

    /**
     * 活动图片列表
     * @param itemid
     * @param rows
     * @param cols
     * @param UserId_sess
     * @param picrowcount 每行显示多少个图片
     * @param titleStyleName
     * @param imgStyleName
     * @return
     */
    public String getPictureList(String itemid,int rows,int cols,int picrowcount,int UserId_sess,String titleStyleName ,String imgStyleName)
    {
        // The grid has picrowcount pictures per row. Each grid row emits two table rows, the
        // images and then the titles, both linking to InfoDisplay.jsp with the "tableIndex-id"
        // pair. No data returns an empty string.
        String[][] allPicArr = dgv.getDataArr(itemid,rows,pool,UserId_sess);     //获取多少条数据
        String picListCode = "";      //返回生成的图片列表的HTML代码
        int len = 0 ;     //图片的个数
        int rowlen = 0 ;  //图片列表要显示的行数
        int count = 0;
        if(allPicArr!=null&&allPicArr.length>0){
            len = allPicArr.length;

        // Ceiling division, e.g. 7 pictures with 3 per row gives 7/3+1 = 3 rows, the last holding
        // one picture. picrowcount must be positive, since zero throws ArithmeticException here.
        if(len%picrowcount==0){
            rowlen = len/picrowcount;
        }else{
            rowlen = len/picrowcount+1;
        }

        //开始组合图片显示列表的HTML代码
        picListCode = new StringBuffer("<table width='100%' height='100%' border='0' cellspacing='2' cellpadding='2' align='center' valign='middle'>").toString();
        String trStr = "";    //tr标签的字符串
        for(int j=0; j<rowlen;j++)
        {
            String imgStr = "";    //td标签显示图片的字符串
            String titleStr = "";  //td标签显示图片标题的字符串

            //循环指定行中的多少列
            for(int k=0;k<picrowcount;k++)
            {
                //循环到的值小于图片数目时才生成
                if(count<len){
                //获取图片的路径
                String imgpath = IncString.formatNull(allPicArr[count][4]);   //图片路径，在getDataArr方法中列文件路径是倒数第二列
                // A row without a picture path falls back to the site's placeholder image under
                // toRootCD.
                if(imgpath==null || imgpath.equals("")){
                    imgpath = new StringBuffer()
                    .append(toRootCD)
                    .append("/runPortal/design/data/2006/2006nopicture.jpg")
                    .toString();
                }

                String title = IncString.formatNull(allPicArr[count][1]);    //图片标题
                title = Str.substring(title,cols);     //对标题做出分割
                // The path is converted to a web path with toRootCD only after the fallback, so
                // the placeholder is converted too.
                imgpath = ImageAdmin.ConvertStrToPath(imgpath,toRootCD);
                // The table index is taken from the last column of the row and the article id from
                // column 0, giving a link key such as "2-315".
                String infoid = allPicArr[count][allPicArr[0].length-1]+"-"+allPicArr[count][0];    //getDataArr方法中列id是第一列

                String linkstr = toRootCD.concat(
                 "/runInfo/InfoDisplay.jsp?nID="+infoid+"&itemID="+itemid+"");

                    // imgStr and titleStr are reset for each grid row; once count reaches len, the
                    // remaining columns of the last row add no cells.
                    if(imgStr.equals("")){
                        imgStr = new StringBuffer("<td nowrap align='center' valign='middle'>")
                                 .append("<a href='")
                                 .append(linkstr)
                                 .append("' target='_blank'><img src='")
                                 .append(imgpath)
                                 .append("' class='")
                                 .append(imgStyleName)
                                 .append("'></a>")
                                 .append("</td>")
                                 .toString();
                    }else{
                        imgStr = new StringBuffer(imgStr)
                        .append("<td nowrap align='center' valign='middle'>")
                        .append("<a href='")
                        .append(linkstr)
                        .append("' target='_blank'><img src='")
                        .append(imgpath)
                        .append("' class='")
                        .append(imgStyleName)
                        .append("'></a>")
                        .append("</td>")
                        .toString();

                    }

                    //标题
                    if(titleStr.equals("")){
                        titleStr = new StringBuffer("<td nowrap align='center' valign='middle' class='")
                                   .append(titleStyleName)
                                   .append("'>")
                                   .append("<a href='")
                                   .append(linkstr)
                                   .append("' class='")
                                   .append(titleStyleName)
                                   .append("' target='_blank'>")
                                   .append(title)
                                   .append("</td>")
                                   .toString();
                    }else{
                        titleStr = new StringBuffer(titleStr)
                                   .append("<td nowrap align='center' valign='middle' class='")
                                   .append(titleStyleName)
                                   .append("'>")
                                   .append("<a href='")
                                   .append(linkstr)
                                   .append("' class='")
                                   .append(titleStyleName)
                                   .append("' target='_blank'>")
                                   .append(title)
                                   .append("</td>")
                                   .toString();
                    }
                    count++;

                }


            }

            // Each grid row adds two tr elements, so the image row and its matching title row stay
            // aligned by column.
            trStr = new StringBuffer(trStr)
                .append("<tr>")
                .append(imgStr)
                .append("</tr><tr>")
                .append(titleStr)
                .append("</tr>")
                .toString();
        }

            	picListCode = new StringBuffer(picListCode)
                                .append(trStr)
                                .append("</table>")
                                .toString();


              return picListCode;

        }else
        {
        return picListCode;
        }
    }


    /**
	 * 根据栏目ID获取该栏目的第一条有图片的文章的id，用于图片新闻
	 * int UserId_sess 当前用户的ID
	 */
	public String[] getPictureNewsByItemID(String itemid,int UserId_sess){
		//[0]:信息id组合：表序号-信息表ID；[1]:信息标题；[2]:图片路径
		String[] picData = new String[5];
		// Searches the base table first and then the numbered tables from the highest index down,
		// stopping at the first table that yields a row. That row is the newest published article
		// in the item that has a picture (by1). Returns [composite id, title, image path, display
		// link, content text].
		String[] rVar = null;
		// Records which table the found row came from; "0" stands for the base InfoList table and
		// is used both in the composite id and when reading content.
		String tabflag = "0";		//标示第一表
		String filed = "id,title,by1";		//by1存的是图片路径
		String sql = "";

		// infoscope holds item ids wrapped in commas, so matching "%,id,%" finds whole ids only:
		// item 3 matches ",3,7," but not ",13,".
		sql = new StringBuffer("select ").append(filed).append(" from ")
				.append(tab.get("InfoList", "RunInfo"))
				.append(" where infoscope like '%,").append(sqlQuote(itemid))
				      .append(",%' and publishdate>' ' and publishdate is not null and by1 is not null order by publishdate Desc").toString();
		rVar = queryLine(sql);
		// Falls through to the numbered tables when the base table returned nothing or a row with
		// a null id.
		if ((rVar == null) || (rVar[0] == null) || (rVar.length < 1)) {
			// The second argument to formatNull is the fallback value, 1, used when InfoConfig has
			// no tabMaxId.
			int tabMaxId = IncString.formatNull(querySingleData("select tabMaxId from ".concat(tab.get("InfoConfig", "runInfo"))), 1);
			int maxtabid = tabMaxId;
			// Counts down from tabMaxId to 1. If no table matches, rVar stays as the last failed
			// query result and tabflag ends at "1".
			while (maxtabid > 0) {
				tabflag = String.valueOf(maxtabid);
				sql = new StringBuffer("select ").append(filed).append(" from ")
						.append(tab.get("InfoList_".concat(String.valueOf(maxtabid)), "RunInfo"))
						.append(" where infoscope like '%,").append(sqlQuote(itemid))
						      .append(",%' and publishdate>' ' and publishdate is not null and by1 is not null order by publishdate Desc").toString();
				rVar = queryLine(sql);
				if ((rVar != null) && (rVar[0] != null)) {
					break;
				}
				maxtabid--;
			}
		}
		// A null result is replaced by an empty three-slot array, so the index reads below see
		// nulls that formatNull turns into empty strings rather than a NullPointerException.
		if (rVar == null) {
			rVar = new String[3];
		}

		//组合信息id
		picData[0] = "";
		picData[3] = "";
		picData[4] = "";
		// The id and link are filled only for a positive id. With no match, slots 0 and 3 stay
		// empty while slots 1 and 2 still receive formatted values.
		if (IncString.formatInt(IncString.formatNull(rVar[0])) > 0){
                    picData[0] = new StringBuffer(tabflag).append("-").append(IncString.formatNull(rVar[0])).toString();
                    picData[3] = new StringBuffer(String.valueOf(toRootCD)).append("/runinfo/InfoDisplay.jsp?nID=").append(picData[0]).append("&itemID=").append(itemid).toString();
        }

			//将标题和图片路径赋值给返回字符串
			picData[1] = IncString.formatNull(rVar[1]);
			picData[2] = IncString.formatNull(ImageAdmin.ConvertStrToPath(IncString.formatNull(rVar[2]), toRootCD));
		//图片下方显示的文字信息，传递信息ID
			if(!isContent.equals("")){
			String tabName="InfoList";
			if (!tabflag.equals("0")){

			 tabName=new StringBuffer(tabName).append("_").append(tabflag).toString();

			}
			int nID=IncString.formatInt(rVar[0]);
			String sql_content="select content from " + tab.get(tabName,"RunInfo") +
							   " where id="+nID;
		    picData[4]=Html2Text.html2text(IncString.formatNull(querySingleData(sql_content)));
			}
		    return picData;
	}
    /**
    *  得到where语句
    *  不带重复
     */

	public String getWhereSql(String itemids)
	{

	    // Produces the shared WHERE clause for published articles in one or more comma-separated
	    // items, used both for counting and for paged fetches.
	    String[] ids = IncString.allSplit(itemids,",");

	    // publishdate>' ' together with the not-null check keeps only articles that have a
	    // non-blank publish date.
	    String wheresql = " where publishdate>' ' and publishdate is not null";

	    // One id adds a single "and infoscope like" condition. Several ids are ORed inside
	    // parentheses, so an article in any listed item matches once rather than once per item.
	    if(ids!=null && ids.length==1)
	    {
	       wheresql = new StringBuffer(wheresql)
	                   .append(new StringBuffer(" and infoscope like '%,").append(sqlQuote(ids[0])).append(",%'").toString())
	                   .toString();

	    }else
	    {
	     String sql2 = "";
	      // This branch reads ids.length, so it relies on allSplit returning an array, not null,
	      // for the input.
	      for(int i=0;i<ids.length;i++)
	    	{
                if(sql2.equals(""))
                	sql2 = new StringBuffer("infoscope like'%,").append(sqlQuote(ids[i])).append(",%'").toString();
                else
                	sql2 = new StringBuffer(sql2).append(" or infoscope like'%,").append(sqlQuote(ids[i])).append(",%'").toString();

            }

            if(!sql2.equals(""))
           	{
                // Example: "3,5" yields " and(infoscope like'%,3,%' or infoscope like'%,5,%')"
                // after the base clause.
                sql2 = new StringBuffer("and(").append(sql2).append(")").toString();
            }
	      wheresql = new StringBuffer(wheresql).append(" ").append(sql2).toString();
	    }// end if

		return wheresql;
	}

	/**
	 *  得到分页数据。多栏目组合，不带重复
	 */
	public String[][] getPageInfoData(String itemids,int rows,int offset)
	{
	    String sql = "";
	    sql = sql + getWhereSql(itemids);
	    String orderby = " order by  publishdate Desc";
	    String filednames = "id,title,publishdate,countnum";


		// The paging bar is built first and stored in buttoninfo. It counts rows across every info
		// table with the same WHERE clause, while the rows themselves come from ia.getAllInfoArry.
		buttoninfo = getTurnPage(itemids,rows,offset);
		String[][] temp = ia.getAllInfoArry(rows,offset,sql,orderby,filednames);

		return temp;
	}

	public String getTurnPage(String itemids,int rows,int offset)
	{
	    // Thin wrapper that turns item ids into the shared WHERE clause before building the paging
	    // bar.
	    return getTurnPageByWhere(getWhereSql(itemids),rows,offset);
	}

	/**
	 *  按where语句得到翻页导航，总数为所有信息表中符合条件的记录数
	 */
	public String getTurnPageByWhere(String whereSql,int rows,int offset)
	{
	    //1:获得数据总记录数
        int len = getRowsCountByWhere(whereSql);
        //2:计算总页数
        int pages = DataGridValue.getMaxInt(len,rows);

        // The offset is clamped to pages first and then to 1, so with zero matching rows the page
        // shown is 1, not 0.
        if (offset > pages) offset = pages;
        if (offset < 1) offset = 1;
        //3:计算需要从第几条显示
        int from = (offset - 1) * rows + 1;
        //4:计算需要从第几条结束
        int to = offset * rows <= len ? offset * rows : len;

        String tableDefine = "";
        String returnValue = "";

        //7:输出记录导航
        returnValue = returnValue +tableDefine;

        // Renders the paging form. The buttons set the hidden offset field and submit to the
        // current page. The summary shows the current page, the from–to range, rows per page,
        // total pages and total rows; for example offset 3, rows 10, len 23 shows items 21–23.
        returnValue = returnValue + "<form method='post' " +
                                    "action=''" +
                                    " name='gridform' id='gridform'>\r\n"
                                    +"<tr>\r\n"
                                    +"<td align='right' height='30px' style='font-size:13px' valign='middle' nowrap><font color='#008080'>当前为第</font><font color=red>"+offset+"</font><font color='#008080'>页，第</font>"
                                    +"<font color=blue>"+from+"</font><font color='#008080'>—</font>"
                                    +"<font color=blue>"+to+"</font><font color='#008080'>条，"
                                    +"每页</font><font color=blue>"+rows+"</font><font color='#008080'>条，共</font><font color=red>"+pages+"</font><font color='#008080'>页</font>"
                                    +"<font color=blue>"+len+"</font><font color='#008080'>条。</font>\r\n"
                                    +"<input type='submit' value='转到' onclick='gridform.offset.value=gridform.igoto.value' class='login'>"
                                    +"&nbsp;<input type='text' size=3 name=igoto id=igoto value="+offset+" onBlur=check()>页"
                                    +"&nbsp;<input type='submit' value=' 首页 ' onclick='gridform.offset.value=1' class='login'>\r\n";

        // The previous button appears only after the first page; prev is then always offset - 1.
        if (offset > 1){
            int prev = (offset <= 1?1:(offset - 1));
            returnValue = returnValue + "<input type='submit' value='上一页' " +
                                        "onclick='gridform.offset.value="+prev+"' class='login'>\r\n";
        }

        // The next button appears only before the last page. There offset is below pages, so next
        // is offset + 1.
        if (offset < pages){
            int next = (offset >= len?len:(offset + 1));
            returnValue = returnValue + "<input type='submit' value='下一页' " +
                                        "onclick='gridform.offset.value="+next+"' class='login'>\r\n";
        }


        // The client-side check() resets the typed page to the current offset when it is not a
        // number or exceeds the page count.
        returnValue = returnValue+ "<input type='submit' value=' 末页 ' " +
                                    "onclick='gridform.offset.value="+pages+"' class='login'></td></tr>\r\n"+

                                    "<script language='javascript'>\r\n"+
                                    "function check()\r\n"+
                                    "{\r\n"+
                                    "  gridform.igoto.value = parseInt(gridform.igoto.value);"+
                                    "  if(isNaN(gridform.igoto.value)||(gridform.igoto.value > "+pages+"))\r\n"+
                                    " gridform.igoto.value = gridform.offset.value;\r\n" +
                                    "}\r\n" +
                                    "</script>\r\n";

        //9:输出隐藏内容
        returnValue = returnValue + "<input type=hidden name='rows' id='rows' value="+rows+">\r\n"+
                                    "<input type=hidden name='pages' id='pages' value="+pages+">\r\n"+
                                    "<input type=hidden name='offset' id='offset' value="+offset+">\r\n";

        // The form tag opened above is not closed here; the returned string is meant to sit inside
        // a caller's table, with the hidden rows, pages and offset fields read back on submit.
        return returnValue;
    }

    /**
     * 得到数据总条数
     * 多栏目，不带重复
     * @return
     */
    public int getRowsCount(String itemids)
    {
        // Total matching articles for the items, summed over the base table and every numbered
        // table.
        return getRowsCountByWhere(getWhereSql(itemids));
    }

    public int getRowsCountByWhere(String whereSql)
    {
        int rowCount = 0;

        // Number of numbered tables; falls back to 1 when the config value is missing.
        int tabMaxId = IncString.formatNull(querySingleData("select tabMaxId from ".concat(tab.get("InfoConfig", "runInfo"))), 1);

        // The loop runs from 0 to tabMaxId inclusive: index 0 counts InfoList and each i > 0
        // counts InfoList_i, e.g. tabMaxId 2 counts three tables.
        for(int i=0;i<=tabMaxId;i++)
        {
            String tabflag = "";
            String tabname = tab.get(new StringBuffer("InfoList")
                                        .append(tabflag).toString(),"RunInfo");

            // The first pass assigns the count and later passes add to it, so rowCount is the sum
            // over all tables.
            if( i == 0){
                String sql0 = new StringBuffer("select id from ").append(
                                    tabname).append(" ").append(whereSql).toString();
                rowCount = getResultRowCount(sql0);
            }
            else{
                tabflag = "_".concat(String.valueOf(i));
                tabname = tab.get(new StringBuffer("InfoList")
                                            .append(tabflag).toString(),"RunInfo");
                String sql=new StringBuffer("select id from ").append(
                                    tabname).append(" ").append(whereSql).toString();
                rowCount = rowCount + getResultRowCount(sql);
            }//end if

        }//end for

        return rowCount;
    }

    public String[][] getSonIDByParentID(int itemID)
    {
        // Lists the direct child items of itemID that have Service_ID 2, as [id, name] rows in
        // tabindex order.
        String sql = new StringBuffer("select id,name from ").append(
                     tab.get("SYSINFO","RunAdmin")
                     ).append(" where Superior_ID=").append(itemID
                     ).append(" and Service_ID=2 order by tabindex").toString();

        return queryRowAndCol(sql);
    }

    public String getGonggao(String itemid,int rows,Object pool,int userid,String classname)
    {
        //获取itemid下的标题，要加为文章进行单独的显示
        String [][] all = dgv.getDataArr(itemid,rows,pool,userid);
        String gonggao = "";
        // Each row becomes a link keyed by "tableIndex-id", taken from column 5 and column 0. The
        // title comes from column 1, and links are separated by three non-breaking spaces. This
        // method uses the pool parameter rather than the field.
        if(all!=null&&all.length>0){
            for(int i=0;i<all.length;i++){

                String nID = new StringBuffer(String.valueOf(all[i][5]))
                             .append("-")
                             .append(all[i][0])
                             .toString();
                if(gonggao.equals("")){
                    gonggao = new StringBuffer("<a href='")
                            .append(toRootCD)
                            .append("/runinfo/InfoDisplay.jsp?nID=")
                            .append(nID)
                            .append("&itemID=")
                            .append(itemid)
                            .append("' target='_blank' class='")
                            .append(classname)
                            .append("'>")
                            .append(all[i][1])
                            .append("</a>")
                            .toString();
                }else{
                    gonggao = new StringBuffer(gonggao)
                            .append("&nbsp;&nbsp;&nbsp;<a href='")
                            .append(toRootCD)
                            .append("/runinfo/InfoDisplay.jsp?nID=")
                            .append(nID)
                            .append("&itemID=")
                            .append(itemid)
                            .append("' target='_blank' class='")
                            .append(classname)
                            .append("'>")
                            .append(all[i][1])
                            .append("</a>")
                            .toString();
                }
            }
            //0：id
            //1：标题
            return gonggao;
        }else{
            return gonggao;
        }
    }

    //---------------------------------------单位介绍-------------------------------------------//
    /**
    *  功能能根据权限来获取对应的功能
    *   传入进来的参数是user_id,type_name
    *         type_name : 左边菜单，标准数据，日常办公。。（xml中的根节点root下类型的节点名称）
    *          正对权限管理的左边菜单功能进行的if判断
    *
    * 单位介绍左边栏菜单
     */


    public String getGrantMenuStr(int userid,String type)
    {

      // Returns an empty string when the XML cannot be loaded, so callers get no menu rather than
      // an exception.
      String returnStr = "";
          // The permission file is read from the xml folder under the JVM's working directory, so
          // the result depends on where the server was started.
          String dirRoot = new StringBuffer(System.getProperty("user.dir"))
                              .append("/xml/")
                              .toString();
          File xmlFile = null;
          HrXml hx = null;
          try{
              xmlFile = new File(dirRoot.concat("quanxianguanli.xml"));
              hx = new HrXml(xmlFile);
          }catch(Exception e)
          {
              Log.debug("加载XML文件出错。");
              return returnStr;
          }

          //获取标准数据节点下   的所有节点名称
          String[][] type1 = hx.getNodeArr(new StringBuffer("root/").append(type).toString(),"","");


          //得到当前UserId_sess允许的节点名称
          ArrayList isCanUser = new ArrayList();
          if(type1!=null&&type1.length>0){
              for(int i=0;i<type1.length;i++){
                  String temp_type1_Node = new StringBuffer("root/")
                                             .append(type)
                                             .append("/")
                                             .append(type1[i][0])
                                             .toString();

                  String[][] type2 = hx.getNodeArr(temp_type1_Node,"","");

                  ArrayList alist_temp = new ArrayList();
                  //判断是否是限制的
                  String xianzhi = "";
                  xianzhi = hx.myNodeValue(new StringBuffer(temp_type1_Node)
                      						.append("/是否限制").toString());
                  // The 是否限制 child decides access: "true" admits the node only if the user belongs
                  // to a 组ID group, "false" admits it for everyone, and any other value leaves it
                  // out.
                  if(xianzhi.equals("true")){
                      if( type2!=null&&type2.length>0){
                      for(int j=0;j<type2.length;j++){
                          //判断当前登陆用户是否属于节点
                          String temp_type2_Node = new StringBuffer("root/")
                                                .append(type).append("/")
                                                .append(type1[i][0])
                                                .append("/")
                                                .append(type2[j][0])
                                                .toString();//加上组ID节点：root/标准数据/RST_1/组ID

                          //组ID
                          boolean iscanuser = false;
                          // Only children named 组ID are checked. A node with several matching 组ID
                          // children is added once per match and so appears that many times in the
                          // menu.
                          if(type2[j][0].equals("组ID")){
                              iscanuser = isInGroup(userid,IncString.formatInt(IncString.formatNull(hx.myNodeValue(temp_type2_Node))));
                              if(iscanuser){
                                  alist_temp.add(type1[i][0]);
                              }
                          }

                      }
                  }
                  }else if(xianzhi.equals("false")){
                      // Unrestricted nodes are added without any group lookup.
                      alist_temp.add(type1[i][0]);
                  }

                  //获取标准数据节点下的三级节点
                  ArrayList alist_temp3 = null;
                  // For each admitted node, the text of its child nodes is collected in document
                  // order.
                  for(int j=0;j<alist_temp.size();j++)
                  {
                      String temp_type3 = new StringBuffer("root/")
                                             .append(type)
                                             .append("/")
                                             .append(alist_temp.get(j))
                                             .toString();
                      // The collected values are later read by position (1 url, 2 target, 3 icon,
                      // 4 name), so each menu node needs at least five children in that order.
                      String[][] temp3 = hx.getNodeArr(temp_type3,"","");
                      alist_temp3 = new ArrayList();
                      if(temp3!=null&&temp3.length>0){

                              for(int k=0;k<temp3.length;k++)
                              {
                                  alist_temp3.add(hx.myNodeValue(new StringBuffer(temp_type3)
                                                                .append("/").append(temp3[k][0]).toString()));
                              }

                          // A node with no children adds nothing to isCanUser.
                          isCanUser.add(alist_temp3);

                      }
                  }
              }
          }


          //组合成字符串
          String str = "<table border='0' cellspacing='0' cellpadding='0'><tr>";//开始的tr

           String td1 = "<td valign='top'><table border='0' cellspacing='0' cellpadding='0' style='width:100px'>";//每个td开始的table
           String td2 = "<td valign='top'><table border='0' cellspacing='0' cellpadding='0' style='width:100px'>";//每个td开始的table
           String td3 = "</table></td>";
           String str2 = "</tr></table>";//结束的tr

              for(int i=0;i<isCanUser.size();i++)
              {
                  ArrayList temp_al = (ArrayList)isCanUser.get(i);
                  String temp_td = "";//一个tr标签
                  int j = 0;
                  // Every pass reads the same four values and rebuilds temp_td, so each menu node
                  // renders as one row however many values it has.
                  for(j=0;j<temp_al.size();j++)
                  {
                	   // target is inserted raw into the anchor tag, so the XML value must be a
                	   // complete attribute such as target='_blank'.
                	   String url = (String)temp_al.get(1);
                      String target = (String)temp_al.get(2);
                      String imgurl = (String)temp_al.get(3);
                      String name = (String)temp_al.get(4);

                      temp_td = new StringBuffer("<tr>")
                                      .append("<td name='a' width='10px'>")
                                      .append("</td>")
                                      .append("<td class='leftform' vAlign=center colSpan=2>")
                                      .append("<A class='move' href=\"").append(url).append("\" ")
                                      .append(target).append("><IMG height='15' width='15' hspace='5' ")
                                      .append("src='").append(imgurl).append("' ")
                                      .append("align='absMiddle' border='0'>")
                                      .append(name)
                                      .append("</A>")
                                      .append("</td>")
                                      .append("<td name='b' width='5px'>")
                                      .append("</td>")
                                      .append("</tr>").toString();
                  }

                  // Entries alternate between two columns: even positions go to td1 and odd
                  // positions to td2.
                  if(i%2==0){

                      td1 = new StringBuffer(td1).append(temp_td).toString();

                  }else{

                      // Odd entries swap the left and right padding cells (10px/5px become
                      // 5px/10px) so the two columns mirror each other.
                      temp_td = IncString.str_Replace(temp_td,"td name='a' width='10px'","td name='a' width='5px'");
                      temp_td = IncString.str_Replace(temp_td,"td name='b' width='5px'","td name='b' width='10px'");

                      td2 = new StringBuffer(td2).append(temp_td).toString();

                  }

              }

              td1 = new StringBuffer(td1).append(td3).toString();
              td2 = new StringBuffer(td2).append(td3).toString();

          returnStr = new StringBuffer(returnStr)
                .append(str)
                .append(td1)
                .append(td2)
                .append(str2)
                .toString();
        return returnStr;
    }

    /**
    *   根据用户的组ID和用户的ID判断是否属于该组
    *   GroupUserList表
     */

   public boolean isInGroup(int userid_sess,int groupid)
   {

       String sql = "";

       // User_list stores user ids wrapped in commas, so "%,id,%" matches whole ids only.
       sql = new StringBuffer("select group_id from ")
           .append(tab.get("GROUPUSERLIST","runadmin"))
           .append(" where group_id='")
           .append(groupid)
           .append("' and User_list like '%,")
           .append(userid_sess)
           .append(",%'")
           .toString();

       String group_id = querySingleData(sql);

       // Membership is decided only by whether any row came back; the returned group id value
       // itself is not inspected.
       if(group_id==null)
       {
           return false;
       }
       else
       {
       	return true;
       }
   }

   //转义SQL字符串中的单引号
   private static String sqlQuote(String value)
   {
       // Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. O'Neil becomes
       // O''Neil; null stays null.
       return value == null ? null : value.replace("'", "''");
   }

   /**
    *  根据subtype判断来执行相应的操作
    *  type==orderby 个人意见排序
     */

   public boolean orderByUserAdvice(HttpServletRequest request,int UserId_sess)
   {

       boolean returnValue = false;

       String subtype = Parm.getValueStr(request,"subtype","");

       String SortItem = Parm.getValueStr(request,"SortItem","");

       String tab_name = tab.get("personAdvice","RunOffice");

       // SortItem holds the new contents separated by ";". Each piece is written into the advice
       // row at the same position in the id-ordered list.
       String[] Advice = IncString.allSplit(SortItem,";");

       if(subtype.equals("orderby") && Advice != null && Advice.length>0)
       {

            // The list includes the user's own rows and rows with userid 'all'. The updates below
            // are limited to the user's own rows, so positions that fall on shared rows change
            // nothing.
            String sql = new StringBuffer("select id,content")
                   .append(" from ").append(tab_name)
                   .append(" where userid='").append(UserId_sess)
                   .append("' or userid='all' order by id").toString();
            String[] ids = queryColumn(sql);

            try{

            // More pieces than rows would index past ids. The exception is caught below, and
            // updates already applied remain.
            for(int i=0;i<Advice.length;i++)
           {
                 String sqlOrder = new StringBuffer("update ").append(tab_name)
                    .append(" set content='").append(sqlQuote(Advice[i]))
                    .append("' where id=").append(ids[i])
                    .append(" and userid=").append(UserId_sess)
                    .toString();

                 // The method returns true if any single update succeeds, unless an exception
                 // occurred later.
                 if(Exec(sqlOrder))
                 {
                   returnValue = true;
                 }

            }
        }catch(Exception e)
        {
            // Any exception forces false even when earlier updates went through.
            returnValue = false;
            Log.error("个人意见排序错误！");
        }
       }

    return returnValue;
   }


   /**
    * 获取用户维护信息
    * 根据界面的英文名称和中文名称进行联合查询,用于用户的维护
     *
    */
   public static String[][] getUserNameAndPassWord(HttpServletRequest request,BaseDataOP op)
   {
      // Finds users whose email contains the id parameter and whose name contains the name
      // parameter. An empty parameter matches every value in its column.
      String cnName = Parm.getValueStr(request,"name","");
      String enName = Parm.getValueStr(request,"id","");

      String sql = new StringBuffer("select dept_id,name,id,email,privatekey")
          .append(" from ")
          .append(tab.get("userinfo","runinfo"))
          .append(" where email like '%")
          .append(sqlQuote(enName)).append("%'")
          .append(" and name like '%")
          .append(sqlQuote(cnName)).append("%'")
          .toString();

      String[][] UserPass = null;

      // The query runs only if at least one parameter is non-empty; with both empty the method
      // returns null.
      if(!enName.equals("") || !cnName.equals(""))
      {
              UserPass = op.queryRowAndCol(sql);
      }
      return UserPass;
  }

/**
 * 获取部门名称
 * @param deptid
 * @param with
 * @return
 */
public String getUserDept(String deptid ,String with) {
    // Returns the names of every department in the chain, from top to bottom, joined by the with
    // separator, or an empty string when the hierarchy is missing or shorter than four characters.
    String sql = "select HIERARCHY from " + tab.get("DEPTINFO", "RunAdmin") + " where ID=" + IncString.formatInt(deptid);
    String deptinfo = IncString.formatNull(querySingleData(sql));
    
    String deptStr = "";
    if ("".equals(deptinfo) || deptinfo.length() < 4) {
      return deptStr;
    }
    // HIERARCHY is read as fixed four-character id chunks. For example "00120045" gives ids 12 and
    // 45, and any trailing characters beyond a multiple of four are ignored.
    int len = deptinfo.length() / 4;
    for (int i = 0; i < len; i++) {
      String temp = deptinfo.substring(i * 4, 4 * (i + 1));
      int dept_id = IncString.formatInt(temp);
      // Chunks that parse to zero or below are skipped, so they add neither a name nor a
      // separator.
      if ((dept_id != 0) && (dept_id > 0)) {
        String sql_u = "select name from " + tab.get("DEPTINFO", "RunAdmin") + " where id=" + dept_id;
        String temp_dept_name=querySingleData(sql_u);
        if("".equals(deptStr)){
        	deptStr=temp_dept_name;
        }else{
        	// Example with "@": departments 12 and 45 named A and B give "A@B".
        	deptStr = new StringBuffer(String.valueOf(deptStr)).append(with).append(temp_dept_name).toString();
        }
      }
    }
    return deptStr;
  }

  /**
   * 获取所有 用户数据集
   * @return
   */
  public String[][] getAllUserData() {
    // DEPT_ID -1 rows are excluded. Column order [DEPT_ID, NAME, ID, EMAIL, HEADSHIP] is relied on
    // by index in getUserInfoExp.
    String sql = new StringBuffer("select DEPT_ID,NAME,ID,EMAIL,HEADSHIP from ").append(tab.get("userinfo", "runinfo")).append(" where DEPT_ID<>-1  order by id").toString();
    return queryRowAndCol(sql);
  }

  public String getUserInfoExp() {
    String[][] data = getAllUserData();
    // The return value of getGpkSavePath is not used here.
    PathUtil.getGpkSavePath(this);
    
    String tab="<table width='660px' cellpadding='0' cellspacing='0' align='center' border='1'>";
    String tabEnd="</table>";
    String trTitle="<tr><td height='30px' colspan='7' align='center'><b>示范单位OA用户花名册</b></td></tr>";
    // The local variable tab shadows the table-name helper within this method. trStr starts with
    // the header row, so it is never empty.
    String trStr="<tr><td><b>部门名称</b></td><td><b>子部门名称</b></td><td><b>职员姓名</b></td><td><b>登录名称</b></td><td><b>职位</b></td><td><b>用户ID</b></td><td><b>用户权限</b></td></tr>";
    if((data!=null)&&(data.length>0)){
    	for (int i = 0; i < data.length; i++) {
    		String dept=getUserDept(data[i][0],"@");
    	    // The department chain is split back into levels. Two levels fill the first and second
    	    // columns, and a third is appended to the second column after "/".
    	    String[] temp_dept=IncString.allSplit(IncString.formatNull(dept),"@");
    	    String deptN1="";
    	    String deptN2="";
    	    String deptN3="";
    	    int len=temp_dept.length;
    	    if((temp_dept!=null)&&(temp_dept.length>0)){
    	    	// Only chains of one to three levels are shown; deeper chains leave both
    	    	// department columns empty.
    	    	if(len==1){
    	    	   deptN1=temp_dept[0];	
    	    	}else if(len==2){
    	    	   deptN1=temp_dept[0];
    	    	   deptN2=temp_dept[1];
    	    	}else if(len==3){
    	    	   deptN1=temp_dept[0];	
    	    	   deptN2=temp_dept[1];
    	    	   deptN3=new StringBuffer("/").append(temp_dept[2]).toString();
    	    	}
	    	}
    	    
    	    trStr=new StringBuffer(trStr)
    	    	  .append("<tr>")
    	    	  .append("<td>").append("&nbsp;").append(deptN1).append("</td>")
    	    	  .append("<td>").append("&nbsp;").append(deptN2).append(deptN3).append("</td>")
    	    	  .append("<td>").append("&nbsp;").append(data[i][1]).append("</td>")
    	    	  .append("<td>").append("&nbsp;").append(data[i][3]).append("</td>")
    	    	  .append("<td>").append("&nbsp;").append(data[i][4]).append("</td>")
    	    	  .append("<td>").append("&nbsp;").append(data[i][2]).append("</td>")
    	    	  .append("<td>").append("&nbsp;").append(getUserGrantInfo(IncString.formatInt(data[i][2]))).append("</td>")
    	    	  .append("</tr>")
    	    	  .toString();
    	    
    	}
    }
    // Because trStr always holds the header row, this always returns a table, even when there are
    // no users.
    if(!"".equals(trStr)){
    	return new StringBuffer(tab).append(trTitle).append(trStr).append(tabEnd).toString();
    }else{
    	return "";
    }
  }

  /**
   * 通过栏目id获取栏目中文名称
   * @param itemid
   * @return
   */
  public String getLanMuName(String itemid) {
    // itemid is appended unquoted, so it must be a numeric string.
    String sql = new StringBuffer("select name from ").append(tab.get("SYSINFO", "RunAdmin")).append(" where id=").append(itemid).toString();
    return IncString.formatNull(querySingleData(sql));
  }
  
  /**
   * 返回传入的用户ID的对应的权限 --允许访问的所有栏目
   * @param UserId_sess
   * @param class_ids
   * @return
   */
  public String[][] getUserAllGrantInfo(int UserId_sess, String[] class_ids) {
    String classidWhere = "";
    // Builds " and(class_id=a or class_id=b)" from the grant type ids; with none, the query is not
    // narrowed by class.
    if ((class_ids != null) && (class_ids.length > 0)){
      for (int i = 0; i < class_ids.length; i++) {
        if ("".equals(classidWhere))
          classidWhere = new StringBuffer(" and(class_id=").append(class_ids[i]).toString();
        else {
          classidWhere = new StringBuffer(classidWhere).append(" or class_id=").append(class_ids[i]).toString();
        }
      }
      classidWhere = new StringBuffer(classidWhere).append(")").toString();
    }

        // Returns each distinct item the user is granted for the given classes, with IsService=0,
        // ordered by item id.
        String sql = new StringBuffer("select distinct item_id from ")
            .append(tab.get("grantInfo", "runadmin"))
            .append(" where IsService=0 and ID=")
            .append(UserId_sess)
            .append(classidWhere)
            .append(" order by item_id")
          .toString();

        String[][] grantInfoSet = queryRowAndCol(sql);

        return grantInfoSet;
  }

  /**
   * 根据服务类型获取功能名称
   * @param service_id
   * @return
   */
  public String getServiceName(int service_id) {
    // Returns the name of the function with this service id.
    String sql = new StringBuffer("select name from ").append(tab.get("functioninfo", "RunAdmin")).append(" where service_id=").append(service_id).toString();
    return querySingleData(sql);
  }

  /**
   * 获取 所有的服务类型 名称
   * @return
   */
  public String[][] getAllServiceNames() {
    // Only positive service ids are listed, as [service_id, name].
    String sql = new StringBuffer("select service_id,name from ").append(tab.get("functioninfo", "RunAdmin")).append(" where service_id>0").toString();
    return queryRowAndCol(sql);
  }

  /**
   * 根据服务类型 获取对应的 权限类型
   * @param service_id
   * @return
   */
  public String [][]getUserGrantType(int service_id) {
    // Grant types for a service as [class_id, name], used by getUserGrantInfo to build both the
    // class filter and the label list.
    String sql = new StringBuffer("select class_id,name from ").append(tab.get("useractioninfo", "runadmin")).append(" where service_id=").append(service_id).toString();
    return queryRowAndCol(sql);
  }

  /*
   * 根据用户ID返回对应的 各个权限类型
   */
  public String getUserGrantInfo(int UserId_sess) {
    String returnStr1 = "";

    // Output format: "Service[Item(g1,g2),Item2(g1,g2)];Service2[...]". Services where the user
    // holds no item are omitted.
    String[][] allservicename = getAllServiceNames();
    if ((allservicename != null) && (allservicename.length > 0)){
      for (int i = 0; i < allservicename.length; i++) {
        String[][] serviceobj = null;
        String[][] UserGrantType = getUserGrantType(IncString.formatInt(allservicename[i][0]));
        String[] temp_grant = null;
        String grant = ""; String tempstr = "";

        if ((UserGrantType != null) && (UserGrantType.length > 0)) {
          // Collects every grant type id of the service for the item query and joins their names
          // into one label. The same label is shown for every item of that service, whichever
          // single type granted it.
          temp_grant = new String[UserGrantType.length];
          for (int j = 0; j < UserGrantType.length; j++) {
        	  
            temp_grant[j] = UserGrantType[j][0];//grant_id
            
            if ("".equals(grant))
              grant = UserGrantType[j][1];//grant_name
            else {
              grant = new StringBuffer(String.valueOf(grant)).append(",").append(UserGrantType[j][1]).toString();
            }
          }
          // Items are looked up only when the service has grant types; otherwise serviceobj stays
          // null and the service is skipped.
          serviceobj = getUserAllGrantInfo(UserId_sess, temp_grant);
        }

        if ((serviceobj != null) && (serviceobj.length > 0)) {
          for (int j = 0; j < serviceobj.length; j++) {
            // Each granted item id is turned into its name, which costs one query per item.
            if ("".equals(tempstr))
              tempstr = new StringBuffer(getLanMuName(serviceobj[j][0])).append("(").append(grant).append(")").toString();
            else {
              tempstr = new StringBuffer(tempstr).append(",").append(getLanMuName(serviceobj[j][0])).append("(").append(grant).append(")").toString();
            }
          }
        }
        // The first service starts the string and later ones are joined with ";".
        if (!"".equals(tempstr)) {
          if ("".equals(returnStr1)) {
            returnStr1 = new StringBuffer(String.valueOf(allservicename[i][1])).append("[").append(tempstr).append("]").toString();
          }
          else returnStr1 = new StringBuffer(returnStr1).append(";").append(allservicename[i][1]).append("[").append(tempstr).append("]").toString(); 
        }
      }
      
	return returnStr1;
	}
	
	return returnStr1;
  }
  
  
  /**
   * 根据字符串检出表名集合
   * @param tabname_str
   * @return
   */
  public String [] getTabs(String tabname_str){
	  
	  // The prefix is upper-cased because Oracle's TAB view lists table names in upper case, e.g.
	  // "gwlist" matches GWLIST and GWLIST_n.
	  String tabname_temp=tabname_str.toUpperCase();
	  
	  // The prefix is placed in the literal as given, so it must be a plain table-name prefix.
	  String sql="SELECT TNAME FROM TAB WHERE TNAME LIKE'"+tabname_temp+"%'";
	  
	  String [] tabs=queryColumn(sql);
	  
	  return tabs;
  }
  
  
  
  
  /**
   * 
   * @param tabname
   * @param workflowid
   * @param request
   * @return
   */
  public String[][] OneGwListData(String tabname,int workflowid,HttpServletRequest request){
	  
	  String fields="ID,STARTORID,STARTTIME,SENDERID,SENDTIME,ACTORID,TITLE,YEAR";
	  
	  // Reads the optional start and end dates (yyyy-MM-dd) and widens them to whole days, 00:00
	  // to 23:59, in the stored text format.
	  String beginDate = Parm.getValueStr(request,"starttime","");
      String endDate = Parm.getValueStr(request,"endtime","");
      String StartTime = "";
      String endTime = "";
      Date bgDate = Md5.formatDate(beginDate,"yyyy-MM-dd");
      Date jsDate = Md5.formatDate(endDate,"yyyy-MM-dd");
      StartTime = Md5.formatDate (bgDate, "yyyy年MM月dd日00时00分");
      endTime = Md5.formatDate (jsDate, "yyyy年MM月dd日23时59分");
      String whereSql="";

      // Only the provided bounds are applied: end only, start only, or both. String comparison
      // works because both sides share the same fixed-width format.
      if(StartTime.equals("") && !endTime.equals("")){
          whereSql = whereSql + new StringBuffer()
                                .append(new StringBuffer(" where startTime<='").append(endTime))
                                .append("'")
                                .toString();
      }else if(!StartTime.equals("") && endTime.equals("")){
          whereSql = whereSql +  new StringBuffer()
                                .append(new StringBuffer(" where startTime>='").append(StartTime))
                                .append("'")
                                .toString();
      }else if(!StartTime.equals("") && !endTime.equals(""))
      {
          // A start after the end only prints a stack trace; the query still runs and then returns
          // no rows.
          if(bgDate.compareTo(jsDate)>0){
              try{
                  throw new Exception("开始时间不能大于结束时间");
              }catch(Exception e)
              {
                  e.printStackTrace();
              }
          }

          whereSql = whereSql + new StringBuffer()
                                .append(new StringBuffer(" where startTime>='").append(StartTime))
                                .append("' and startTime<='")
                                .append(endTime)
                                .append("'")
                                .toString();
      }

      String sql="";
      //无查询条件时
      if(whereSql.equals("")){
           // Without date filters only workflowid and sortnum=0 apply. Columns come back in the
           // order of fields, so YEAR is index 7.
           sql = new StringBuffer("select "+fields+" from ").append(
                      tab.get(tabname,"RunOffice")
                          ).append(" where workflowid=").append(workflowid
                                    ).append(" and sortnum=0 order by startTime").toString();
      }else{  //当用户按查询处理条件查询时
           sql = new StringBuffer("select "+fields+" from ").append(
                        tab.get(tabname,"RunOffice")
                         ).append(" "
                         ).append(whereSql
                         ).append(" and workflowid=").append(workflowid
                         ).append(" and sortnum=0 order by startTime"
                         ).toString();
      }

      String[][] tempdata = queryRowAndCol(sql);
      
	  return tempdata;
  }
  
  
  /**
   * 根据工单ID,工单所在的时间段,获取工单的相关内容
   * @param gwid 工单在表中的ID
   * @param year 所在表的区分表(年代表)
   * @param workflowid:所在的流程Id
   * @return
   */
  public RowBean getOneGwData(int gwid,int year,int workflowid){
	  // Snapshot rows live in a per-year table, e.g. year 5 reads GWBROWSESHOT_5.
	  String tabname="GWBROWSESHOT_"+year;
	  String filed1="CONTROLID,CONTROLNAME,CONTROLVALUE,WRITERID,WRITETIME";
	  String sql="select "+filed1+" from "+tab.get(tabname,"RunOffice")+
	             " where workflowid="+workflowid+ " and listid="+gwid;
	  String [][] data_temp=queryRowAndCol(sql);
	  String[][] fields=null;
	  String [] values=null;
	  
	  if(data_temp!=null&&data_temp.length>0){
		  // Only the control name and value are kept, as parallel arrays where fields[i][0] names
		  // values[i]. getAllGwData reads the values back by control name through rb.Vals.
		  fields=new String[data_temp.length][5];
		  values=new String[data_temp.length];
		  for (int i = 0; i < data_temp.length; i++) {
			fields[i][0]=data_temp[i][1];
			values[i]=data_temp[i][2];
		  }
	  }
	  
	  // With no snapshot rows both arrays are null when the RowBean is built.
	  RowBean  rb=new RowBean(values,fields);
	  return rb;
  }
  
  /**
   * 获取所有需要导出的工单列数据(属于需要查询的流程)
   * @param workflowid
   * @param request 查询的条件
   * @return
   */
  public ArrayList getAllGwData(int workflowid,HttpServletRequest request){
	  
	  // Scans every GWLIST-prefixed table. The plain GWLIST table is skipped, and each other
	  // table's rows for the workflow become fixed 10-slot export rows.
	  String [] tabs=getTabs("GWLIST");
	  
	  ArrayList listdata=new ArrayList();
	  
	  if(tabs!=null&&tabs.length>0){
		  for (int i = 0; i < tabs.length; i++) {
			String [][] data_temp=null;
			// For the skipped GWLIST table data_temp stays null, so the inner block is not
			// entered.
			if(!tabs[i].equals("GWLIST")){//排除GWLIST
			     data_temp=OneGwListData(tabs[i],workflowid,request);	
			}
			if(data_temp!=null&&data_temp.length>0){
				
				for (int j = 0; j < data_temp.length; j++) {
					String[] temp_arr=null;
					// Column 0 is the work-order id and column 7 the YEAR that selects the
					// snapshot table.
					RowBean rb=getOneGwData(IncString.formatInt(data_temp[j][0]),
							                IncString.formatInt(data_temp[j][7]),
							                workflowid);//获取到RowBean
					temp_arr=new String[10];
					// Slots 0–8 are filled by control name in a fixed export order. A control that
					// is absent yields whatever Vals.get returns for a missing key.
					temp_arr[0]=rb.Vals.get("lianxishijian_riqi");
					temp_arr[1]=rb.Vals.get("biaoti");
					temp_arr[2]=rb.Vals.get("xiushandidian");
					temp_arr[3]=rb.Vals.get("weixiushiyongcailiao");
					temp_arr[4]=rb.Vals.get("yanshouyijian_sendto");
					temp_arr[5]=rb.Vals.get("wangongshijian_riqi");
					temp_arr[6]=rb.Vals.get("name_sendto");
					temp_arr[7]=rb.Vals.get("weiuxiurenxingming_sendto");
					temp_arr[8]=rb.Vals.get("beizhu");
					// Slot 9 looks up the empty key.
					temp_arr[9]=rb.Vals.get("");
					
					listdata.add(temp_arr);
				}
			}
		}
		return listdata;
		  
	  }else{ 
	      return listdata;
	  }
  }

  /**
   * 信息数据调整
   * @param request
   * @return
   */
  public boolean infoDataAdjust(HttpServletRequest request) {
    // Two modes. With id_value, the listed articles get their item scope replaced by the single
    // item itemid_to. Otherwise, with itemid_value, every article in that item has that one id
    // swapped for itemid_to within its existing scope. With both empty nothing is queried.
    String id_value = Parm.getValueStr(request, "id_value", "");

    String itemid_value = Parm.getValueStr(request, "itemid_value", "");

    String itemid_to = Parm.getValueStr(request, "itemid_to", "");

    String sql = ""; String tab_temp = ""; boolean isupdate = false;

    // Covers the base INFOLIST table and every numbered INFOLIST_n table found in the catalog.
    String[] tabss = getTabs("INFOLIST");
    String[][] temp_data = null;

    String wheresql = " where publishdate>' ' and publishdate is not null";
    String fields = "id,infoscope";

    if ((tabss != null) && (tabss.length > 0)) {
      for (int i = 0; i < tabss.length; i++) {
        tab_temp = tab.get(tabss[i], "RunInfo");
        if (!"".equals(id_value)) {
          // id_value is reduced to digits and commas before it goes into the IN list.
          sql = new StringBuffer("select ").append(fields).append(" from ").append(tab_temp).append(wheresql).append(" and id in(").append(id_value.replaceAll("[^0-9,]", "")).append(") order by id").toString();

          temp_data = queryRowAndCol(sql);
        } else if (!"".equals(itemid_value)) {
          // As elsewhere, the comma-wrapped pattern matches the whole item id only.
          sql = new StringBuffer("select ").append(fields).append(" from ").append(tab_temp).append(wheresql).append(" and infoscope like'%,").append(sqlQuote(itemid_value)).append(",%' order by id").toString();

          temp_data = queryRowAndCol(sql);
        }

        if ((temp_data != null) && (temp_data.length > 0)) {
          for (int j = 0; j < temp_data.length; j++) {
            String id = temp_data[j][0];
            String tempwheresql = "";
            String update_sql = "";
            if (!"".equals(id_value)) {
              tempwheresql = new StringBuffer(" where id=").append(id).toString();
              // The whole scope is overwritten, e.g. ",3,7," becomes ",9," for itemid_to 9.
              update_sql = new StringBuffer("update ").append(tab_temp).append(" set infoscope=',").append(sqlQuote(itemid_to)).append(",'").append(tempwheresql).toString();
            }
            else if (!"".equals(itemid_value)) {
              tempwheresql = new StringBuffer(" where id=").append(id).toString();

              // Only the comma-wrapped id is replaced, e.g. ",3,7," with 3→9 becomes ",9,7,", and
              // the other items are kept.
              String infoscope_value = IncString.str_Replace(temp_data[j][1], ","+itemid_value+",", ","+itemid_to+",");

              update_sql = new StringBuffer("update ").append(tab_temp).append(" set infoscope='").append(sqlQuote(infoscope_value)).append("'").append(tempwheresql).toString();
            }

            try
            {
              // isupdate holds only the result of the most recent update, so earlier failures or
              // successes are not reflected in the return value.
              isupdate = Exec(update_sql);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    }

    return isupdate;
  }

  public static void main(String [] args){
	  // Builds one instance on the shared pool and does nothing else.
	  new PictureNews(ConnectionPool.getPool());
  }
}
