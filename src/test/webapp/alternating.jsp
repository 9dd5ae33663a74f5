<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<d:DataList source='<%= new Object[] {"a", "b", "c", "d"} %>'>
  <d:itemTemplate><%= CURRENT_VALUE %></d:itemTemplate>
  <d:alternatingItemTemplate>(<%= CURRENT_VALUE %>)</d:alternatingItemTemplate>
</d:DataList>
