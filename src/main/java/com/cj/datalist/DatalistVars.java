/*
 * Declares the page's scripting variables CURRENT_OBJECT and CURRENT_VALUE for the list tag, typed
 * by its type attribute.
 */
package com.cj.datalist;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class DatalistVars extends TagExtraInfo {
  public DatalistVars() {
    super();
  }

  public VariableInfo[] getVariableInfo(TagData data) {


    String tp = data.getAttributeString("type");

    // Without a type attribute the element variable is declared as java.lang.Object.
    if (tp == null) tp = "java.lang.Object";

    // AT_BEGIN makes the variable visible from the start tag onward, refreshed from the page
    // attribute of the same name.
    VariableInfo vi1 = new VariableInfo("CURRENT_OBJECT",
                                  tp,
                                  true,
                                  VariableInfo.AT_BEGIN);

    VariableInfo vi2 = new VariableInfo("CURRENT_VALUE",
                                 "java.lang.String",
                                 true,
                                 VariableInfo.AT_BEGIN);
    return new VariableInfo[] { vi1, vi2 };
  }

}
