<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<d:DataList source='<%= new Object[] {1} %>' from="0"><d:itemTemplate>x</d:itemTemplate></d:DataList>
