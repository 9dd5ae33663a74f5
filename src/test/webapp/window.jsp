<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
W:<d:DataList source='<%= new Object[] {1, 2, 3, 4, 5} %>' from="2" to="4"><d:itemTemplate>[<%= CURRENT_VALUE %>]</d:itemTemplate></d:DataList>
F:<d:DataList source='<%= new Object[] {1, 2, 3, 4, 5} %>' from="4"><d:itemTemplate>[<%= CURRENT_VALUE %>]</d:itemTemplate></d:DataList>
