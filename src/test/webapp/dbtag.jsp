<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<% pageContext.setAttribute("res", new java.util.Vector(java.util.Arrays.asList(
       new Object[] {"1", "ann"}, new Object[] {"2", "bob"})));
   if (request.getParameter("nometa") == null)
     pageContext.setAttribute("res_meta_data",
         new java.util.Vector(java.util.Arrays.asList("id", "INTEGER", "name", "VARCHAR"))); %>
<d:DataList source="res" type="com.cj.datalist.dbtag"><d:itemTemplate><%= CURRENT_OBJECT.getColumnName(1) %>=<%= CURRENT_OBJECT.getColumn(1) %>,<%= CURRENT_OBJECT.getColumnName(2) %>=<%= CURRENT_OBJECT.getColumn(2) %>;</d:itemTemplate></d:DataList>
