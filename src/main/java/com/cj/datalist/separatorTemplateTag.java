/*
 * Captures the separator text for the enclosing list tag. Its body runs only while the list has no
 * separator, so it is evaluated once, on the first pass. The list inserts this text after each
 * completed row.
 */
package com.cj.datalist;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class separatorTemplateTag extends BodyTagSupport {

  DataListTag papa = null;

  public separatorTemplateTag() {
    super();
  }

  public int doStartTag() throws JspException {
    papa = (DataListTag) findAncestorWithClass(this, DataListTag.class);
    if (papa == null) throw new JspException ("separatorTemplate: could not find ancestor tag DataList");

    // The separator is never cleared between items, so only the first pass evaluates this body.
    if (papa.getSeparatorTemplate() == null)
        return EVAL_BODY_TAG;

    return SKIP_BODY;
  }

  public int doAfterBody() throws JspException {
    BodyContent body = getBodyContent();
    if (body != null) {
        papa.setSeparatorTemplate(body.getString());
        // Clearing the body keeps the separator text from reaching the page here.
        body.clearBody();
    }
    return SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    dropData();
    return EVAL_PAGE;
  }

  public void release()
  {
    dropData();
  }

  private void dropData()
  {
    papa = null;
  }
}
