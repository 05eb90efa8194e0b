package com.hr.mj;

import static com.hr.TestDb.column;
import static com.hr.TestDb.info;
import static com.hr.TestDb.op;
import static com.hr.TestDb.pool;
import static com.hr.TestDb.request;
import static org.junit.Assert.*;

import com.hr.TestDb;

import org.junit.Before;
import org.junit.Test;

public class PortalBeansTest {

  @Before
  public void setUp() {
    TestDb.reset();
  }

  @Test
  public void pictureStripShowsUnexpiredPictureInfosWithTitles() {
    info("InfoList", 1, "新馆落成", "", ",5,", "2006-08-20", "--/a.jpg");
    info("InfoList_1", 2, "过期", "", ",6,", "2006-08-21", "http://x/b.jpg");
    info("InfoList", 3, "无图", "", ",5,", "2006-08-22", null);
    op.Exec("update runinfo.InfoList_1 set by3=? where id=2", "2000-01-01");
    PicturePlayList list = new PicturePlayList(pool);
    String strip = list.getPictureListString("5,6", 10, 1, 20, "alert", pool, 0);
    assertTrue(strip, strip.contains("<A href='/runinfo/InfoDisplay.jsp?nID=0-1&itemID=5' target=_blank><IMG height=120 src='/a.jpg'"));
    assertTrue(strip.contains("title='新馆落成' class='picliststyle'"));
    assertFalse(strip.contains("过期"));
    assertFalse(strip.contains("无图"));

    String scroll = list.getTitleScroll("5", 10, 20, "", 300, pool, "dot.gif", 0);
    assertTrue(scroll, scroll.startsWith("<table cellpadding='0' cellspacing='0' border='0' width='300'>"));
    assertTrue(scroll.contains("<a href='/runinfo/InfoDisplay.jsp?nID=0-3&itemID=5' target='_blank' class='menu'>无图</a>"));
    assertTrue(scroll.indexOf("无图") < scroll.indexOf("新馆落成"));
  }

  @Test
  public void pictureTitleIsCutToTheColumnWidthCountingChineseAsTwo() {
    info("InfoList", 1, "图书馆ab新馆落成", "", ",5,", "2006-08-20", "--/a.jpg");
    String strip = new PicturePlayList(pool).getPictureListString("5", 10, 1, 9, "", pool, 0);
    assertTrue(strip, strip.contains("class='picliststyle'>图书馆ab</A>"));
  }

  @Test
  public void picturePlayerJoinsPicsTextsAndLinksOnTheSiteAddress() {
    info("InfoList", 1, "一号新闻标题", "", ",5,", "2006-08-20", "upload/1.jpg");
    info("InfoList_1", 2, "二", "", ",5,", "2006-08-19", "upload/2.jpg");
    info("InfoList", 3, "三", "", ",5,", "2006-08-18", null);
    info("InfoList", 4, "四", "", ",8,", "2006-08-21", "upload/4.jpg");
    PicturePlayer player = new PicturePlayer(pool);
    String[][] all = player.getAllInfoList(new String[] {"5"}, 10, pool, 0);
    assertEquals(2, all.length);
    String[] p = player.getPicturePlayer(request(), all, 5, 5, 1, 6);
    assertEquals("http://portal.test:8080/oa/upload/1.jpg|http://portal.test:8080/oa/upload/2.jpg", p[0]);
    assertEquals("一号新|二", p[1]);
    assertEquals("http://portal.test:8080/oa/runInfo/InfoDisplay.jsp?par=0-1-5-pic|"
        + "http://portal.test:8080/oa/runInfo/InfoDisplay.jsp?par=1-2-5-pic", p[2]);
    assertEquals("二", player.getPicturePlayer(request(), all, 5, 5, 2, 6)[1]);
  }

  @Test
  public void searchFindsTitlesInTheLibraryOrInAColumnTreeWithMatchingTotals() {
    column(5, 0, "新闻", 2, 1);
    column(7, 5, "要闻", 2, 1);
    column(11, 7, "图片", 2, 1);
    info("InfoList", 1, "图书馆开放", "", ",7,", "2006-08-01", null);
    info("InfoList_1", 2, "工作会议", "", ",11,", "2006-08-02", null);
    info("InfoList", 3, "图书目录", "", ",8,", "2006-08-03", null);
    info("InfoList", 4, "通知", "", ",7,", "2006-08-04", null);
    SearchData search = new SearchData(pool);
    String[][] all = search.getAllSearchData(0, 5, search, "图书 会议", 2, 1, "0");
    assertEquals(2, all.length);
    assertEquals("图书目录", all[0][1]);
    assertTrue(search.buttoninfo, search.buttoninfo.contains("<font color=red>2</font><font color='#008080'>页</font><font color=blue>3</font>"));
    String[][] tree = search.getAllSearchData(0, 5, search, "图书 会议", 10, 1, "1");
    assertEquals(2, tree.length);
    assertEquals("工作会议", tree[0][1]);
    assertEquals("1", tree[0][4]);
    assertTrue(search.buttoninfo.contains("<font color=red>1</font><font color='#008080'>页</font><font color=blue>2</font>"));
    assertEquals("7,11", SearchData.getAllChildIDs(0, 5, search));
    assertEquals("图书馆开放", search.getAllSearchData(0, 7, search, "图书", 10, 1, "1")[0][1]);
  }

  @Test
  public void tabNamesRunToTabMaxId() {
    op.Exec("update runinfo.InfoConfig set tabMaxId=?", 2);
    assertArrayEquals(new String[] {"InfoList", "InfoList_1", "InfoList_2"}, new SearchData(pool).getAllTabNames());
  }

  @Test
  public void breadcrumbRunsFromTheRootColumnDown() {
    column(1, 0, "首页", 2, 1);
    column(5, 1, "新闻", 2, 1);
    column(9, 5, "要闻", 2, 1);
    WhereaboutsArray where = new WhereaboutsArray(pool);
    where.getWhereabouts(9);
    assertEquals("<a href='../runPortal/main1.jsp' target='_parent' class='menu'>首页</a> >> 新闻 >> "
        + "<a href='/PageInfoMore.jsp?itemID=9' target='_blank' class='menu'>要闻</a>", where.getStr(1, "blank"));
    assertTrue(where.getStr(0).endsWith(" >> 新闻 >> 要闻"));
    column(10, 9, "图片,视频", 2, 1);
    WhereaboutsArray named = new WhereaboutsArray(pool);
    named.getWhereabouts(10);
    assertTrue(named.getStr(0).endsWith(" >> 要闻 >> 图片&#44;视频"));
    WhereaboutsArray unknown = new WhereaboutsArray(pool);
    unknown.getWhereabouts(99);
    assertEquals("", unknown.getStr(0));
  }

  @Test
  public void magazineIssueArticlesContentAndLabel() {
    info("InfoList", 1, "卷首", "<p><img src='--/upload/m.jpg'>春</p>", ",300,", "2006-05-01", null);
    info("InfoList_1", 2, "文章甲", "", ",300,", "2006-05-02", null);
    info("InfoList", 3, "文章乙", "", ",300,", "2006-05-03", null);
    info("InfoList", 4, "下期", "", ",300,", "2006-06-03", null);
    op.Exec("update runinfo.InfoList set by9='2006-05', by10='卷首语' where id=1");
    op.Exec("update runinfo.InfoList set by9='2006-05', by10='信息', by7='1' where id=3");
    op.Exec("update runinfo.InfoList_1 set by9='2006-05', by10='信息', by7='2' where id=2");
    op.Exec("update runinfo.InfoList set by9='2006-06', by10='信息' where id=4");
    MzzzInfo mz = new MzzzInfo(pool, "");
    String[][] articles = mz.getmzkwinfo("2006-05");
    assertEquals(2, articles.length);
    assertEquals("文章乙", articles[0][1]);
    assertEquals("1", articles[1][articles[1].length - 1]);
    assertArrayEquals(new String[] {"1", "<p><img src='/mz/upload/m.jpg'>春</p>", "0"}, mz.getContent("2006-05", "卷首语", "/mz/"));
    assertNull(mz.getContent("2006-05", "封底", "/mz"));
    assertEquals("2006年第05期", mz.getQihao("2006-05"));
  }
}
