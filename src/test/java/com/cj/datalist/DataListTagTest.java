/*
 * Starts one embedded Tomcat for the whole class on a free port, requests JSP pages from it over
 * HTTP and compares each body, stripped of white space, with the expected text. The start method
 * must run before any test and stop after all of them. Every request gets its port from the shared
 * static server. Error responses are read as well, so the tests on misuse find the tag's messages
 * inside the error page.
 */
package com.cj.datalist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Renders the pages of src/test/webapp through the launcher's Tomcat and reads what they show.
 */
public class DataListTagTest {

  private static Tomcat tomcat;

  @BeforeClass
  public static void start() throws Exception {
    // Port 0 lets the connector bind any free port, and get reads the bound port back from it.
    tomcat = Launcher.start(0, "src/test/webapp");
  }

  @AfterClass
  public static void stop() throws Exception {
    tomcat.stop();
    // Stop halts the running server first, then destroy releases what it still holds.
    tomcat.destroy();
  }

  /** The page's text with all white space taken out. */
  private static String get(String page) throws Exception {
    URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/" + page);
    HttpURLConnection c = (HttpURLConnection) url.openConnection();
    // For status 400 and above, getInputStream throws an IOException, so the error stream is read
    // instead.
    InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
    // The "\\A" delimiter makes next() return the whole stream as one token. Removing all white
    // space keeps the checks independent of page layout, which is why the expected messages are
    // written without spaces.
    return new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("\\s+", "");
  }

  @Test
  public void listsVectorsAndArraysInFlowLayout() throws Exception {
    assertEquals("L:[a][b]V:[c][d]A:[e][f]", get("flow.jsp"));
  }

  @Test
  public void headerSeparatorAndFooterAroundItems() throws Exception {
    assertEquals("H:a|b|c:F", get("templates.jsp"));
  }

  @Test
  public void alternatingItemOnEverySecondItem() throws Exception {
    assertEquals("a(b)c(d)", get("alternating.jsp"));
  }

  @Test
  public void tableLayoutInRowsOfRepeatColumns() throws Exception {
    assertEquals("<table><tr><td>a</td><td>b</td></tr><tr><td>c</td><td>d</td></tr></table>",
        get("table.jsp"));
  }

  @Test
  public void mistakesReportTheTagsOwnMessages() throws Exception {
    assertTrue(get("columns0.jsp").contains("invalidvalueforrepeatColumns:0"));
    assertTrue(get("outside.jsp").contains("itemTemplate:couldnotfindancestortagDataList"));
  }

  @Test
  public void fromAndToShowTheirWindow() throws Exception {
    assertEquals("W:[2][3][4]F:[4][5]", get("window.jsp"));
  }

  @Test
  public void emptyListWritesNothingButTheEmptyTable() throws Exception {
    assertEquals("<table></table>after", get("empty.jsp"));
  }

  @Test
  public void fromAndToOfZeroReportTheirMessages() throws Exception {
    assertTrue(get("from0.jsp").contains("DataList:invalidparameterfrom:0"));
    assertTrue(get("to0.jsp").contains("DataList:invalidparameterto:0"));
  }

  @Test
  public void resultSetRowsComeOnceInOrderAndNeedTheirType() throws Exception {
    assertEquals("[r1][r2][r3][r4][r5]", get("resultset.jsp"));
    assertTrue(get("resultsettype.jsp")
        .contains("DataList:invalidtype:java.lang.ObjectforResultSetsourceinDataList"));
  }

  @Test
  public void namedResultRowsComeThroughDbtag() throws Exception {
    assertEquals("id=1,name=ann;id=2,name=bob;", get("dbtag.jsp"));
  }

  @Test
  public void namedResultWithoutMetaDataOrWithAnotherTypeIsReported() throws Exception {
    assertTrue(get("dbtag.jsp?nometa").contains("DataList:couldnotfindmetadataforResultSetres"));
    assertTrue(get("dbtagtype.jsp").contains("DataList:invalidtype:java.lang.Objectfordbtag"));
  }
}
