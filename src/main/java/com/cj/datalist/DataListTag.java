/*
 * Renders the elements of a data source through templates as one block of HTML. setSource picks
 * the source: an array, Vector, Enumeration, Iterator, Collection or ResultSet, or else the name
 * of page-scope Vectors. isNext and getElement walk that source. doStartTag checks the attributes
 * and skips to the from-th element. doInitBody and doAfterBody publish each element as the page
 * attributes CURRENT_OBJECT and CURRENT_VALUE, and nested template tags store their text in this
 * tag during each body pass. doAfterBody appends that text to a buffer, in rows of repeatColumns
 * cells for TABLE layout, and doEndTag wraps it with header, footer and table tags, writes it and
 * resets the tag's state.
 */
package com.cj.datalist;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class DataListTag extends BodyTagSupport {

  /**
   * Compared with the upper-cased value that setRepeatLayout stores, so "flow" and "table" are
   * accepted too.
   */
  private static final String FLOW_LAYOUT = "FLOW";
  private static final String TABLE_LAYOUT = "TABLE";
  /**
   * Page attribute names under which each element is published; DatalistVars declares scripting
   * variables with the same names.
   */
  private static final String CURRENT_VALUE = "CURRENT_VALUE";
  private static final String CURRENT_OBJECT = "CURRENT_OBJECT";
  /**
   * The only type accepted when the source is a page-scope name rather than an object.
   */
  private static final String DBTAG = "com.cj.datalist.dbtag";
  /**
   * Appended to that name to form the key of the page attribute holding column names and types.
   */
  private static final String META = "_meta_data";

  // template header
  private String headerTemplate = null;

  // template footer
  private String footerTemplate = null;

  // template separator
  private String separatorTemplate = null;

  // template item
  private String itemTemplate = null;

  // template alternating item
  private String alternatingItemTemplate = null;

  /**
   * isNext and getElement test array, enm, iterator and res in that order and fall back to the
   * dbtag name when none is set.
   */
  private Collection collection = null;
  private Iterator iterator = null;
  private Enumeration enm = null;
  private Object[] array = null;
  private ResultSet res = null;
  // true while the ResultSet cursor stands on a row that getElement has not handed on yet
  private boolean onRow = false;
  private String dbtag = null;
  private String type = null;
  private int from = 1;
  private int to = -1;
  /**
   * Index, counted from 0, of the next entry for an array or page-scope source.
   */
  private int ind = 0;
  /**
   * The number, counted from 1, of the element that getElement takes next; checkLimit compares it
   * with to.
   */
  private int counter;
  /**
   * Set once an alternating template tag has run in this list, which tells the nested template
   * tags that an alternating template exists.
   */
  private boolean isAlternate = false;
  /**
   * False on the 1st, 3rd, 5th body pass and true on the 2nd, 4th, since doAfterBody flips it
   * after every item.
   */
  private boolean alternate = false;
  private int repeatColumns = 1;
  private String repeatLayout = FLOW_LAYOUT;
  /**
   * Position, counted from 1, of the next cell in the current table row.
   */
  private int column;
  private String separator;

  /**
   * Output built between doStartTag and doEndTag; dropData sets it back to null.
   */
  StringBuffer sb = null;

  public DataListTag() {
    super();
  }

  public String getHeaderTemplate() {
    return headerTemplate;
  }

  public void setHeaderTemplate(String tmpl) {
    headerTemplate = tmpl;
  }

  public String getFooterTemplate() {
    return footerTemplate;
  }

  public void setFooterTemplate(String tmpl) {
    footerTemplate = tmpl;
  }

  public String getSeparatorTemplate() {
    return separatorTemplate;
  }

  public void setSeparatorTemplate(String tmpl) {
    separatorTemplate = tmpl;
  }

  public String getItemTemplate() {
    return itemTemplate;
  }

  public void setItemTemplate(String tmpl) {
    itemTemplate = tmpl;
  }

  public String getAlternatingItemTemplate() {
    return alternatingItemTemplate;
  }

  public void setAlternatingItemTemplate(String tmpl) {
    alternatingItemTemplate = tmpl;
  }

  public void setType(String value) {
    type = value;
  }

  public String getType() {
    return type;
  }

  public void setFrom(int from) {
    this.from = from;
  }

  public int getFrom() {
    return from;
  }

  public void setTo(int value) {
    to = value;
  }

  public int getTo() {
    return to;
  }

  public void setRepeatColumns(int columns) {
    repeatColumns = columns;
  }

  public int getRepeatColumns() {
    return repeatColumns;
  }

  public void setRepeatLayout(String layout) {
    // A null layout throws NullPointerException here.
    repeatLayout = layout.toUpperCase();
  }

  public String getRepeatLayout() {
    return repeatLayout;
  }

  public void setSource(Object value) {
    // A Vector is tested before Collection, so it is read through elements(). A value of any other
    // unlisted type is cast to String and used as a page attribute name, and a non-String value
    // throws ClassCastException.
    if (value instanceof Vector)
      enm = ((Vector)value).elements();
    else if(value instanceof Enumeration)
      enm = (Enumeration)value;
    else if(value instanceof Iterator)
      iterator = (Iterator)value;
    else if(value instanceof Collection) {
      this.collection = (Collection)value;
      iterator = this.collection.iterator();
    }
    else if(value instanceof Object[])
    {
      this.array = (Object[])value;
      ind = 0;
    }
    else if(value instanceof java.sql.ResultSet)
      this.res = (java.sql.ResultSet)value;
    else {
      this.dbtag = (String)value;
      ind = 0;
    }
  }

  public boolean getAlternate()
  {
    return alternate;
  }

  public void setAlternate(boolean value)
  {
    alternate = value;
  }

  public void markAlternate()
  {
    isAlternate = true;
  }

  public boolean wasAlternate()
  {
    return isAlternate;
  }

  public int doStartTag() throws JspException {

    sb = new StringBuffer( "");
    separator = System.getProperty("file.separator");

    if (repeatColumns <= 0)
        throw new JspException("invalid value for repeatColumns: " + repeatColumns);

    if (repeatLayout.equals(FLOW_LAYOUT) || repeatLayout.equals(TABLE_LAYOUT))
    {
    }
    else
        throw new JspException ("Invalid value for repeatLayout: " + repeatLayout);

    if (from <= 0)
        throw new JspException ("DataList: invalid parameter from: " + from);
    // -1 means no upper limit; 0 and other negative values are rejected.
    if (to <= 0 && to != -1)
        throw new JspException ("DataList: invalid parameter to: " + to);

    // A page-scope source needs both the row Vector and the meta-data Vector present before any
    // element is read.
    if (this.dbtag != null) {
        try {
            // A value that is not a Vector is reported as a missing ResultSet.
            if((Vector) this.pageContext.getAttribute(this.dbtag, PageContext.PAGE_SCOPE) == null)
                throw new JspException("DataList: could not find ResultSet " + this.dbtag);
            if ((Vector) this.pageContext.getAttribute(dbtag + META, PageContext.PAGE_SCOPE) == null)
                throw new JspException ("DataList: could not find meta data for ResultSet " + this.dbtag);
        } catch(JspException e) { throw e; }
        catch(Exception e) { throw new JspException("DataList: could not find ResultSet " + this.dbtag); }
    }
    // -- default
    if (this.type == null)
        type = "java.lang.String";
    // -- check
    if (this.dbtag != null && !type.equals(DBTAG))
        throw new JspException("DataList: invalid type: " + type + " for dbtag's result source in DataList");
    if (this.res != null && !type.equals("java.sql.ResultSet"))
        throw new JspException("DataList: invalid type: " + type + " for ResultSet source in DataList");

    // An empty source runs no body pass, so no header or footer is captured; doEndTag then writes
    // only the table tags and any template already set on the tag.
    if (!isNext()) {
        return SKIP_BODY;
    }

    if (to > 0 && from > to) return SKIP_BODY;

    // getElement raises counter once per element, so it names the element taken next. For example,
    // with from=3 and to=4 the loop takes elements 1 and 2 (counter becomes 3), and the body
    // passes then show elements 3 and 4 before checkLimit fails at 5.
    counter = 1;
    for (int i = 1; i < this.from && isNext() && checkLimit(); i++) getElement();

    // Ends the tag when from lies past the last element.
    if (!isNext() || !checkLimit()) return SKIP_BODY;

    return EVAL_BODY_TAG;
  }

  /**
   * Runs once, before the first body pass, so per-list state is reset here; doStartTag makes the
   * output buffer, which doEndTag writes even when no body pass runs.
   */
  public void doInitBody() throws JspException {
    alternate = false;
    isAlternate = false;
    column = 1;

    Object obj = getElement();
    pageContext.setAttribute(CURRENT_OBJECT, obj, PageContext.PAGE_SCOPE);
    pageContext.setAttribute(CURRENT_VALUE, "" + obj, PageContext.PAGE_SCOPE);

  }

  /**
   * Runs after each body pass, once the nested template tags have stored their text. Appends that
   * text as one item, then publishes the next element and asks for another pass.
   */
  public int doAfterBody() throws JspException {
    boolean rowEnded = false;

    if (repeatLayout.equals(TABLE_LAYOUT))
    {
        // A table row opens only at its first cell.
        if (column == 1) sb.append("<tr>\n");
    }
    ++column;
    // With repeatColumns=3, the third item moves column from 3 to 4, which resets it to 1 and
    // marks the row as ended.
    if (column > repeatColumns)
    {
        column = 1;
        rowEnded = true;
    }

    if (repeatLayout.equals(TABLE_LAYOUT))
        sb.append("<td>");

    // On alternate passes the item template is used when no alternating template was captured.
    if (alternate)
    {
        String s = this.getAlternatingItemTemplate();
        if (s != null) {
            sb.append(s);
        }
        else {
            s= this.getItemTemplate();
            if (s != null) sb.append(s);
        }
    }
    else
    {
        String s= this.getItemTemplate();
        if (s != null) sb.append(s);
    }

    if (repeatLayout.equals(TABLE_LAYOUT))
        sb.append("</td>");
    if (rowEnded && repeatLayout.equals(TABLE_LAYOUT)) sb.append("</tr>");
    alternate = !alternate ;
    // The item templates are cleared so that the next pass captures them again. Header, footer and
    // separator stay set, so their tags skip all later passes.
    setItemTemplate(null);
    setAlternatingItemTemplate(null);
    BodyContent body = getBodyContent();

    // The list's own body output is discarded; only captured template text reaches the page.
    if (body != null) body.clearBody();

    if (isNext() && checkLimit())
    {
        // The separator follows only a completed row and never the last item; with one column it
        // falls between every two items.
        if (separatorTemplate != null && rowEnded)
            sb.append(separatorTemplate);
        sb.append("\n");
        Object obj = getElement();
        pageContext.setAttribute(CURRENT_OBJECT, obj, PageContext.PAGE_SCOPE);
        pageContext.setAttribute(CURRENT_VALUE, "" + obj, PageContext.PAGE_SCOPE);
        return EVAL_BODY_TAG;
    }
    return SKIP_BODY;
  }

  /**
   * The header and the table opener are prepended here, giving header, table, rows, closing tags
   * and footer in that order.
   */
  public int doEndTag() throws JspException {
      if (repeatLayout.equals(TABLE_LAYOUT))
        sb.append((column > 1 ? "</tr>" : "") + "</table>\n");
      if (footerTemplate != null)
            sb.append(footerTemplate);

      String s = sb.toString();
      if (repeatLayout.equals(TABLE_LAYOUT))
        s = "<table>\n" + s;

      if (headerTemplate != null)
        s = headerTemplate + s;

      try {
        pageContext.getOut().write(s);
      } catch(Exception e) { throw new JspException("Could not write data " + e.toString());}

      // Clears the source and resets every attribute to its default after each use of the tag.
      dropData();
      return EVAL_PAGE;
  }

  public void release()
  {
    dropData();
  }

  private void dropData()
  {

    headerTemplate = null;
    footerTemplate = null;
    separatorTemplate = null;
    itemTemplate = null;
    alternatingItemTemplate = null;
    type = null;
    from = 1;
    to = -1;
    repeatColumns = 1;
    repeatLayout = FLOW_LAYOUT;
    collection = null;
    iterator = null;
    enm = null;
    array = null;
    res = null;
    onRow = false;
    dbtag = null;
    ind = 0;
    counter = 0;
    column = 1;
    isAlternate = false;
    alternate = false;

    sb = null;
  }

  private String replace(String where, String what, String forWhat)
  {
    int i = where.indexOf(what);
    StringBuffer sb = new StringBuffer("");
    if (i < 0)
        sb.append(where);
    else {
        if (i > 0)
            sb.append(where.substring(0, i));
        sb.append(forWhat);
        if (i + what.length() < where.length())
            sb.append(replace(where.substring(i + what.length()), what, forWhat));
      }
    return sb.toString();
  }

  /**
   * Does not consume an element, except that for a ResultSet it may move the cursor onto the next
   * row.
   */
  private boolean isNext() throws JspException
  {
    if (array != null)
        return ind < array.length;
    else if(enm != null)
        return enm.hasMoreElements();
    else if(iterator != null)
        return iterator.hasNext();
    else if (res != null) {
        // next() moves the cursor forward only when getElement has taken the row it stands on.
        try {
            if (!onRow) onRow = res.next();
        } catch(Exception e) { throw new JspException("DataList: could not read ResultSet " + e.toString()); }
        if (!onRow) return false;
        try {
            // Reads the first column, so a row that cannot be read fails here as a JspException
            // before getElement hands it on.
            res.getObject(1);
        } catch(Exception e) { throw new JspException("DataList: could not read ResultSet " + e.toString()); }

        return true;
    }
    else {
        // The page-scope Vector is looked up again on each call rather than cached.
        Vector v = (Vector) pageContext.getAttribute(dbtag, PageContext.PAGE_SCOPE);
        if (v == null) return false;
        return ind < v.size();
    }
  }

  /**
   * True while the element taken next is within to, or always when to is -1.
   */
  private boolean checkLimit()
  {
    if (to == -1 ) return true;
    return counter <= to;
  }

  private Object getElement() throws JspException
  {
    // counter rises even when no element is left and null is returned.
    ++counter;
    if (array != null)
    {
        if (ind >= array.length) return null;
        Object o = array[ind];
        ++ind;
        return o;
    }
    else if(enm != null)
        return enm.nextElement();
    else if(iterator != null)
        return iterator.next();
    else if (res != null) {
        if (!isNext()) return null;
        onRow = false;
        // Returns the ResultSet itself, standing on the current row; clearing onRow makes the next
        // isNext advance the cursor.
        return res;
    }
    else {
        Vector v = (Vector) pageContext.getAttribute(dbtag, PageContext.PAGE_SCOPE);
        if (v == null) return null;
        if (ind >= v.size()) return null;

        // Each row gets its own dbtag view. setCurrent counts from 1, so ind going from 0 to 1
        // selects the Vector entry at index 0.
        dbtag row = new dbtag(v, (Vector) pageContext.getAttribute(dbtag + META, PageContext.PAGE_SCOPE));
        row.setCurrent(++ind);
        return row;
    }
  }

  }
