/*
 * Captures the header text for the enclosing list tag. Its body runs only while the list has no
 * header, so it is evaluated during the first item pass. The list prepends this text to its whole
 * output in doEndTag.
 */
package com.cj.datalist;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class headerTemplateTag extends BodyTagSupport {

  DataListTag papa = null;

  public headerTemplateTag() {
    super();
  }

  public int doStartTag() throws JspException {
    papa = (DataListTag) findAncestorWithClass(this, DataListTag.class);
    if (papa == null) throw new JspException("headerTemplate: could not find ancestor tag DataList");
    // The header stays set until the list ends, so later passes skip this body.
    if (papa.getHeaderTemplate() == null)
        return EVAL_BODY_TAG;
    return SKIP_BODY;
  }

  public int doAfterBody() throws JspException {
    BodyContent body = getBodyContent();
    if (body != null) {
        papa.setHeaderTemplate(body.getString());
        // The body is cleared so the header appears only where the list places it.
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
