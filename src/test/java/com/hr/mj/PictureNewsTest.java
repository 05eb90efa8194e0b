package com.hr.mj;

import static com.hr.TestDb.column;
import static com.hr.TestDb.info;
import static com.hr.TestDb.op;
import static com.hr.TestDb.pool;
import static com.hr.TestDb.request;
import static org.junit.Assert.*;

import com.hr.TestDb;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class PictureNewsTest {
  private PictureNews news;

  @Before
  public void setUp() {
    TestDb.reset();
    news = new PictureNews(pool);
  }

  @Test
  public void mainsBuildTheBeansOnThePool() {
    PictureNews.main(new String[0]);
    PicturePlayList.main(new String[0]);
  }

  @Test
  public void picNewsDataIsTheBeginthInfoWhenItHasAPicture() {
    info("InfoList", 1, "新馆", "<p>A&amp;B <b>落成</b></p>", ",5,", "2006-08-20", "--/a.jpg");
    info("InfoList_1", 2, "开放", "<p>x</p>", ",5,", "2006-08-19", null);
    String[][] pic = news.getPicNewsData("5", 1);
    assertEquals("1", pic[0][0]);
    assertEquals("0", pic[0][5]);
    assertEquals("A&B 落成", pic[0][6]);
    assertNull(news.getPicNewsData("5", 2));
  }

  @Test
  public void hrefIsPlainForTheCurrentItemAndALinkForOthers() {
    assertEquals("<td class='on'>首页</td>", PictureNews.getHref("a.jsp", 3, 3, "首页", "class='on'", "_self", "m"));
    String link = PictureNews.getHref("a.jsp", 4, 3, "首页", "class='on'", "_self", "m");
    assertTrue(link, link.contains("<a href='a.jsp' target='_self' class='lsdcmenu'>首页</a>"));
    assertTrue(link.contains("xshowMenu('m',0)"));
  }

  @Test
  public void pictureListShowsAPlaceholderWhereAnInfoHasNoPicture() {
    info("InfoList", 1, "一", "", ",5,", "2006-08-20", "--/upload/a.jpg");
    info("InfoList_1", 2, "二", "", ",5,", "2006-08-19", null);
    info("InfoList", 3, "三", "", ",5,", "2006-08-18", null);
    String grid = news.getPictureList("5", 10, 20, 2, 0, "t", "i");
    assertTrue(grid, grid.contains("<img src='/upload/a.jpg' class='i'>"));
    assertTrue(grid.contains("/runPortal/design/data/2006/2006nopicture.jpg"));
    assertTrue(grid.contains("nID=1-2&itemID=5"));
    assertEquals(4, grid.split("<tr>", -1).length - 1);
    news.toRootCD = "/oa";
    grid = news.getPictureList("5", 10, 20, 2, 0, "t", "i");
    assertTrue(grid, grid.contains("<a href='/oa/runInfo/InfoDisplay.jsp?nID=0-1&itemID=5' target='_blank'><img src='/oa/upload/a.jpg' class='i'>"));
    assertTrue(grid.contains("<img src='/oa/runPortal/design/data/2006/2006nopicture.jpg'"));
  }

  @Test
  public void pictureNewsByItemIdSearchesTheOtherInfoTables() {
    info("InfoList_1", 31, "会议", "<div>会议&nbsp;召开</div>", ",6,", "2006-08-20", "--/p.jpg");
    info("InfoList_1", 32, "旧", "", ",6,", "2006-08-01", "--/q.jpg");
    news.isContent = "1";
    String[] pic = news.getPictureNewsByItemID("6", 0);
    assertEquals("1-31", pic[0]);
    assertEquals("会议", pic[1]);
    assertEquals("/p.jpg", pic[2]);
    assertEquals("/runinfo/InfoDisplay.jsp?nID=1-31&itemID=6", pic[3]);
    assertEquals("会议 召开", pic[4]);
    assertEquals("", news.getPictureNewsByItemID("7", 0)[0]);
  }

  @Test
  public void pageInfoDataPagesSeveralColumnsAcrossTables() {
    info("InfoList", 1, "a", "", ",5,", "2006-08-03", null);
    info("InfoList", 2, "b", "", ",5,6,", "2006-08-02", null);
    info("InfoList_1", 3, "c", "", ",6,", "2006-08-01", null);
    info("InfoList_1", 4, "d", "", ",7,", "2006-08-04", null);
    String[][] page = news.getPageInfoData("5,6", 2, 2);
    assertEquals(1, page.length);
    assertEquals("c", page[0][1]);
    assertEquals("1", page[0][4]);
    assertTrue(news.buttoninfo, news.buttoninfo.contains("<font color=red>2</font><font color='#008080'>页</font><font color=blue>3</font>"));
    assertTrue(news.buttoninfo.contains("value='上一页' onclick='gridform.offset.value=1'"));
    assertTrue(news.buttoninfo.contains("gridform.igoto.value > 2)"));
  }

  @Test
  public void sonIdsAreTheServiceTwoChildrenInTabindexOrder() {
    column(10, 1, "乙", 2, 2);
    column(11, 1, "甲", 2, 1);
    column(12, 1, "丙", 1, 0);
    String[][] sons = news.getSonIDByParentID(1);
    assertEquals(2, sons.length);
    assertArrayEquals(new String[] {"11", "甲"}, sons[0]);
    assertArrayEquals(new String[] {"10", "乙"}, sons[1]);
  }

  @Test
  public void gonggaoLinksTheColumnsAnnouncements() {
    info("InfoList_1", 8, "通知", "", ",9,", "2006-08-04", null);
    assertEquals("<a href='/runinfo/InfoDisplay.jsp?nID=1-8&itemID=9' target='_blank' class='g'>通知</a>",
        news.getGonggao("9", 5, pool, 0, "g"));
  }

  @Test
  public void grantMenuShowsRestrictedEntriesToGroupMembersOnly() {
    op.Exec("insert into runadmin.GROUPUSERLIST (group_id, User_list) values (?, ?)", 1, ",7,8,");
    String member = news.getGrantMenuStr(7, "左边菜单");
    assertTrue(member, member.contains("href=\"/runPortal/dwjj.jsp\" target='_self'>"));
    assertTrue(member.contains("src='/runPortal/images/menu.gif' align='absMiddle' border='0'>人事管理</A>"));
    String other = news.getGrantMenuStr(9, "左边菜单");
    assertTrue(other.contains("单位简介"));
    assertFalse(other.contains("人事管理"));
  }

  @Test
  public void userAdviceIsRewrittenInTheGivenOrder() {
    op.Exec("insert into runoffice.personAdvice (id, userid, content) values (1, '5', 'a'), (2, '5', 'b'), (3, 'all', 'c')");
    assertTrue(news.orderByUserAdvice(request("subtype", "orderby", "SortItem", "b;a"), 5));
    assertArrayEquals(new String[] {"b", "a", "c"}, op.queryColumn("select content from runoffice.personAdvice order by id"));
    assertFalse(news.orderByUserAdvice(request("subtype", "list", "SortItem", "a;b"), 5));
  }

  @Test
  public void usersAreFoundByNameOrEmailAndNoneForEmptyParameters() {
    op.Exec("insert into runinfo.userinfo (id, dept_id, name, email, privatekey) values (1, 2, '张三', 'zs@a.cn', 'k1'), (2, 2, '李四', 'ls@a.cn', 'k2')");
    String[][] users = PictureNews.getUserNameAndPassWord(request("name", "张", "id", ""), news);
    assertEquals(1, users.length);
    assertArrayEquals(new String[] {"2", "张三", "1", "zs@a.cn", "k1"}, users[0]);
    assertEquals(2, PictureNews.getUserNameAndPassWord(request("id", "@a.cn"), news).length);
    assertNull(PictureNews.getUserNameAndPassWord(request(), news));
  }

  @Test
  public void userRosterListsDepartmentsAndPermissions() {
    op.Exec("insert into runadmin.DEPTINFO (id, name, HIERARCHY) values (1, '总部', '0001'), (2, '办公室', '00010002')");
    op.Exec("insert into runinfo.userinfo (id, dept_id, name, email, headship) values (7, 2, '张三', 'zs', '主任'), (8, -1, '停用', 'x', '')");
    op.Exec("insert into runadmin.functioninfo (service_id, name) values (2, '信息发布')");
    op.Exec("insert into runadmin.useractioninfo (class_id, name, service_id) values (3, '发布', 2)");
    op.Exec("insert into runadmin.grantInfo (id, item_id, class_id, IsService) values (7, 5, 3, 0)");
    column(5, 0, "新闻", 2, 1);
    assertEquals("总部@办公室", news.getUserDept("2", "@"));
    String roster = news.getUserInfoExp();
    assertTrue(roster, roster.contains("<td>&nbsp;总部</td><td>&nbsp;办公室</td><td>&nbsp;张三</td><td>&nbsp;zs</td><td>&nbsp;主任</td><td>&nbsp;7</td><td>&nbsp;信息发布[新闻(发布)]</td>"));
    assertFalse(roster.contains("停用"));
    assertEquals("信息发布", news.getServiceName(2));
  }

  @Test
  public void gwDataComesFromEveryYearTableWithinTheDateRange() {
    op.Exec("create table runoffice.GWLIST_2006 like runoffice.GWLIST");
    op.Exec("create table runoffice.GWBROWSESHOT_2006 like runoffice.GWBROWSESHOT");
    op.Exec("insert into runoffice.GWLIST (ID, STARTTIME, SENDTIME, YEAR, workflowid, sortnum) values (1, '2006年03月01日09时00分', '2006年03月01日09时00分', 2006, 4, 0)");
    op.Exec("insert into runoffice.GWLIST_2006 (ID, STARTTIME, SENDTIME, YEAR, workflowid, sortnum) values"
        + " (1, '2006年03月01日09时00分', '2006年03月02日09时00分', 2006, 4, 0),"
        + " (2, '2006年05月01日09时00分', '2006年05月01日09时00分', 2006, 4, 0),"
        + " (3, '2006年03月01日09时00分', '2006年03月01日09时00分', 2006, 9, 0)");
    op.Exec("insert into runoffice.GWBROWSESHOT_2006 (CONTROLNAME, CONTROLVALUE, workflowid, listid) values"
        + " ('biaoti', '修水管', 4, 1), ('beizhu', '急', 4, 1), ('biaoti', '换灯', 4, 2)");
    ArrayList all = news.getAllGwData(4, request());
    assertEquals(2, all.size());
    String[] first = (String[]) all.get(0);
    assertEquals("修水管", first[1]);
    assertEquals("急", first[8]);
    ArrayList march = news.getAllGwData(4, request("starttime", "2006-03-01", "endtime", "2006-03-31"));
    assertEquals(1, march.size());
    assertEquals("修水管", ((String[]) march.get(0))[1]);
  }

  @Test
  public void infoDataAdjustByColumnKeepsEachRowsOtherColumns() {
    info("InfoList", 1, "a", "", ",5,7,", "2006-08-01", null);
    info("InfoList", 2, "b", "", ",15,5,", "2006-08-01", null);
    info("InfoList_1", 3, "c", "", ",5,9,", "2006-08-01", null);
    info("InfoList", 4, "d", "", ",15,", "2006-08-01", null);
    assertTrue(news.infoDataAdjust(request("itemid_value", "5", "itemid_to", "6")));
    assertArrayEquals(new String[] {",6,7,", ",15,6,", ",15,"},
        op.queryColumn("select infoscope from runinfo.InfoList order by id"));
    assertEquals(",6,9,", op.querySingleData("select infoscope from runinfo.InfoList_1 where id=3"));
  }

  @Test
  public void infoDataAdjustByIdListMovesTheChosenInfos() {
    info("InfoList", 1, "a", "", ",5,", "2006-08-01", null);
    info("InfoList", 2, "b", "", ",5,", "2006-08-01", null);
    info("InfoList_1", 3, "c", "", ",7,", "2006-08-01", null);
    news.infoDataAdjust(request("id_value", "1,3", "itemid_to", "6"));
    assertArrayEquals(new String[] {",6,", ",5,"}, op.queryColumn("select infoscope from runinfo.InfoList order by id"));
    assertEquals(",6,", op.querySingleData("select infoscope from runinfo.InfoList_1 where id=3"));
    assertEquals(2, news.getRowsCount("6"));
  }
}
