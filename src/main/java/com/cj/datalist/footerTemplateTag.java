/*
 * Captures the footer text for the enclosing list tag. Its body runs only while the list has no
 * footer, which in practice means the first item pass. The evaluated body is stored in the list
 * rather than written.
 */
package com.cj.datalist;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class footerTemplateTag extends BodyTagSupport {

  DataListTag papa = null;

  public footerTemplateTag() {
    super();
  }

  public int doStartTag() throws JspException {
    papa = (DataListTag) findAncestorWithClass(this, DataListTag.class);
    if (papa == null) throw new JspException("footerTemplate: could not find ancestor tag DataList");

    // The list keeps its footer until doEndTag, so every later pass skips this body.
    if (papa.getFooterTemplate() == null)
        return EVAL_BODY_TAG;
    else
        return SKIP_BODY;
  }

  public int doAfterBody() throws JspException {
    BodyContent body = getBodyContent();
    if (body != null) {
        papa.setFooterTemplate(body.getString());
        // Clearing the body keeps the footer out of the output here; doEndTag appends it after the
        // rows.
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
