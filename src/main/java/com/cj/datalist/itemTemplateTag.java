/*
 * Captures the item template text for the enclosing list tag on each pass. The list clears this
 * text after every item, so the body is evaluated again for each element. On alternate passes the
 * body is skipped when an alternating template is known.
 */
package com.cj.datalist;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class itemTemplateTag extends BodyTagSupport {

  DataListTag papa = null;

  public itemTemplateTag() {
    super();
  }

  public int doStartTag() throws JspException {
    papa = (DataListTag) findAncestorWithClass(this, DataListTag.class);
    if (papa == null) throw new JspException ("itemTemplate: could not find ancestor tag DataList");
    // On alternate passes with an alternating template present, the list uses that template
    // instead.
    if (papa.getAlternate() && papa.wasAlternate()) return SKIP_BODY;

    return EVAL_BODY_TAG;
  }

  public int doAfterBody() throws JspException {
    BodyContent body = getBodyContent();
    if (body != null) {
        papa.setItemTemplate(body.getString());
        // The body is cleared because the list appends the stored text to its own buffer.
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
