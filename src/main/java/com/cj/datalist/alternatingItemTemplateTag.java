/*
 * Captures the text of the alternating item template for the enclosing list tag. On the first pass
 * it marks the list as having an alternating template and stores its evaluated body. On later
 * passes the body runs only when the list is on an alternate item.
 */
package com.cj.datalist;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class alternatingItemTemplateTag extends BodyTagSupport {

  DataListTag papa = null;

  public alternatingItemTemplateTag() {
    super();
  }

  public int doStartTag() throws JspException {
    papa = (DataListTag) findAncestorWithClass(this, DataListTag.class);
    if (papa == null) throw new JspException("alternatingItemTemplate: could not find ancestor tag DataList");

    // Skips non-alternate passes once the list knows an alternating template exists.
    if (papa.wasAlternate() && !papa.getAlternate()) {
        return SKIP_BODY;
    }

    papa.markAlternate();

    return EVAL_BODY_TAG;
  }

  public int doAfterBody() throws JspException {
    BodyContent body = getBodyContent();
    if (body != null) {
        papa.setAlternatingItemTemplate(body.getString());
        // Clearing the body keeps the template text out of the page output, since the list writes
        // it itself.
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
