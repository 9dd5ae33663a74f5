<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<% pageContext.setAttribute("res", new java.util.Vector());
   pageContext.setAttribute("res_meta_data", new java.util.Vector()); %>
<d:DataList source="res" type="java.lang.Object"><d:itemTemplate>x</d:itemTemplate></d:DataList>
